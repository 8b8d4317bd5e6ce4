// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.inapp.landing;

import android.app.Activity;

public class AdClientInAppLandingActivity extends Activity {
}
