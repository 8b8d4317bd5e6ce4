// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): serves no ad.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdClosed();

    void onAdFailedToLoad(AdRequestError error);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();

    abstract class SimpleAdEventListener implements AdEventListener {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
        }
    }
}
