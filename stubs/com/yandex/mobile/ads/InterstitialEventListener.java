// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): serves no ad.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onInterstitialDismissed();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialLoaded();

    void onInterstitialShown();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    abstract class SimpleInterstitialEventListener implements InterstitialEventListener {
        @Override
        public void onInterstitialDismissed() {
        }

        @Override
        public void onInterstitialFailedToLoad(AdRequestError error) {
        }

        @Override
        public void onInterstitialLoaded() {
        }

        @Override
        public void onInterstitialShown() {
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdOpened() {
        }
    }
}
