// Stand-in for the Ogury Presage SDK (io.presage.utils): serves no ad.
package io.presage.utils;

public interface IADHandler {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdClosed();

    void onAdError(int code);

    void onAdDisplayed();
}
