// Stand-in for the AirPush SDK (com.znhf.vxpn203683): serves no ad.
package com.znhf.vxpn203683;

public interface AdListener {
    void onError(ErrorType errorType, String message);

    void onAdLoading();

    void onAdLoaded();

    void onAdExpanded();

    void onAdClicked();

    void onAdCached(AdConfig.AdType adType);

    void onAdClosed();

    enum ErrorType {
        NO_FILL
    }
}
