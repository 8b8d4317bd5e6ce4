/*
 * Builds Smaato ad objects for three formats, each set up with the publisher and ad space ids
 * parsed once in the constructor. Every getter creates the Smaato object, applies the ids through
 * setUpAdSettings, attaches an AdClient listener that reports to the given view, starts an
 * asynchronous load and returns the wrapper at once, before any load result arrives. The
 * interstitial and rewarded wrappers defer display to showAd, which acts on the same Smaato object
 * that was loaded.
 */
package com.adclient.android.sdk.networks.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.smaato.soma.AdSettings;
import com.smaato.soma.BaseView;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.video.Video;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdNetwork;
import unnamed.AdNetworkAdapter;
import unnamed.AdParameter;
import unnamed.ProvidedInterstitial;
import unnamed.ProvidedRewarded;
import unnamed.ProvidedView;
import unnamed.SmaatoBannerAdListener;
import unnamed.SmaatoInterstitialAdListener;
import unnamed.SmaatoVideoAdListener;

/**
 * Adapter for Smaato banners, interstitials and rewarded videos. Native ads are not supported.
 */
public class SmaatoSupport extends AdNetworkAdapter {
    /**
     * Parsed once and applied by setUpAdSettings in every getter, so all formats from one adapter
     * share the same ids.
     */
    private final long publisherId;
    private final long adSpaceId;

    public SmaatoSupport(AdNetwork adNetwork, JSONObject jsonParams) throws JSONException {
        super(adNetwork);
        // Both ids must parse as numbers; a non-numeric value throws NumberFormatException out of
        // the constructor.
        publisherId = Long.parseLong(getAdNetworkParameter(jsonParams, AdParameter.PUBLISHER_ID));
        adSpaceId = Long.parseLong(getAdNetworkParameter(jsonParams, AdParameter.ADSPASE_ID));
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        BaseView bannerView = new BaseView(context);
        setUpAdSettings(bannerView.getAdSettings());
        // The banner is sized in pixels from the ad type as measured against the AdClient view,
        // not from the Smaato ad.
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(adType.getPxWidth(adClientView), adType.getPxHeight(adClientView)));
        // One listener takes both the load result and the landing page (click) events.
        SmaatoBannerAdListener listener = new SmaatoBannerAdListener(adClientView);
        bannerView.addAdListener(listener);
        bannerView.setBannerStateListener(listener);
        // Returns immediately; success or failure arrives later through the listener, so the
        // returned view may still be empty.
        bannerView.asyncLoadNewBanner();
        return new ProvidedView(bannerView);
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        final Interstitial interstitial = new Interstitial(context);
        setUpAdSettings(interstitial.getAdSettings());
        interstitial.setInterstitialAdListener(new SmaatoInterstitialAdListener(adClientView));
        // Loading starts before the wrapper is returned; the listener reports when it finishes,
        // and showAd uses this same instance.
        interstitial.asyncLoadNewBanner();
        return new ProvidedInterstitial(interstitial) {
            @Override
            public void showAd() {
                interstitial.show();
            }
        };
    }

    @Override
    public ProvidedRewarded getProvidedRewarded(Context context, AbstractAdClientView adClientView) throws Exception {
        final Video video = new Video(context);
        setUpAdSettings(video.getAdSettings());
        video.setVastAdListener(new SmaatoVideoAdListener(adClientView));
        // The video likewise starts loading here; play in showAd plays whatever this load fetched.
        video.asyncLoadNewBanner();
        return new ProvidedRewarded(video) {
            @Override
            public void showAd() {
                video.play();
            }
        };
    }

    /**
     * Called in every getter before asyncLoadNewBanner, so each load runs with both ids already
     * set.
     */
    private void setUpAdSettings(AdSettings adSettings) {
        adSettings.setPublisherId(publisherId);
        adSettings.setAdspaceId(adSpaceId);
    }
}
