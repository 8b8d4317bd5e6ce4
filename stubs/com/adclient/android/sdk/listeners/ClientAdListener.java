// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.listeners;

import com.adclient.android.sdk.view.AbstractAdClientView;

public interface ClientAdListener {
    void onReceivedAd(AbstractAdClientView adView);

    void onFailedToReceiveAd(AbstractAdClientView adView);

    void onClickedAd(AbstractAdClientView adView);

    void onLoadingAd(AbstractAdClientView adView, String url);

    void onClosedAd(AbstractAdClientView adView);
}
