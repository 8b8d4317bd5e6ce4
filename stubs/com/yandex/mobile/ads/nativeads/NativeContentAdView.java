// Stand-in for the Yandex Mobile Ads native SDK (com.yandex.mobile.ads.nativeads): serves no ad.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Each setter ignores its view here, unlike the real view, which registers it for binding.
 */
public class NativeContentAdView extends FrameLayout {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setIconView(ImageView view) {
    }

    public void setImageView(ImageView view) {
    }

    public void setTitleView(TextView view) {
    }

    public void setBodyView(TextView view) {
    }

    public void setCallToActionView(Button view) {
    }

    public void setAgeView(TextView view) {
    }

    public void setSponsoredView(TextView view) {
    }

    public void setWarningView(TextView view) {
    }
}
