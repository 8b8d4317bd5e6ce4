// Stand-in for the Smaato SOMA SDK (com.smaato.soma.video): serves no ad.
package com.smaato.soma.video;

public interface VASTAdListener {
    void onFailedToLoadAd();

    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();
}
