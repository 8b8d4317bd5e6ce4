// Stand-in for the StartApp SDK (com.startapp.android.publish): serves no ad.
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onClick(View view);

    void onFailedToReceiveAd(View view);

    void onReceiveAd(View view);
}
