// Stand-in for the Smaato SOMA SDK (com.smaato.soma.interstitial): serves no ad.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onFailedToLoadAd();

    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();
}
