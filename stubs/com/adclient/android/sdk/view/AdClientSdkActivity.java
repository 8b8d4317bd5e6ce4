// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.view;

import android.app.Activity;

public class AdClientSdkActivity extends Activity {
}
