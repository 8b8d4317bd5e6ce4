/*
 * Serves AirPush banners and interstitials inside the ad client. The constructor reads a numeric
 * app id, an API key, a placement id and the banner and interstitial kinds from the network's
 * JSON, falling back to defaults for unknown kinds. Each request first rewrites the global
 * AdConfig through initAdConfig, then wires an AirPushListener for adClientView to an SDK view or
 * Main session. Interstitial sessions live in the mutable main field of the InterstitialType
 * constants, which every adapter instance shares. So start must come before showAd, and a later
 * start of the same kind replaces the session an earlier wrapper would show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.znhf.vxpn203683.AdConfig;
import com.znhf.vxpn203683.AdListener;
import com.znhf.vxpn203683.AdView;
import com.znhf.vxpn203683.Main;

import org.json.JSONException;
import org.json.JSONObject;

public class AirPushAdapter extends AdNetworkAdapter {

    private final Credentials credentials;
    private final int placementId;
    private BannerType bannerType;
    private InterstitialType interstitialType;

    public AirPushAdapter(AdNetwork adNetwork, JSONObject jsonObject) throws JSONException {
        super(adNetwork);
        // Integer.valueOf throws NumberFormatException when the configured application id is not a
        // decimal integer, which fails construction.
        credentials = new Credentials(
                Integer.valueOf(getAdNetworkParameter(jsonObject, AdParameter.APPLICATION_ID)),
                getAdNetworkParameter(jsonObject, AdParameter.API_KEY)
        );

        // A missing or non-numeric placement id becomes 0.
        placementId = jsonObject.optInt("AIR_PUSH_PLACEMENT_ID", 0);

        // valueOf matches the exact constant name, so a value such as "inappad" or an unknown kind
        // throws and falls back to INAPPAD; a missing key yields the INAPPAD default directly.
        try {
            bannerType = BannerType.valueOf(optAdNetworkParameter(jsonObject, "AIR_PUSH_BANNER_TYPE", BannerType.INAPPAD.name()));
        } catch (IllegalArgumentException e) {
            bannerType = BannerType.INAPPAD;
        }

        try {
            interstitialType = InterstitialType.valueOf(optAdNetworkParameter(jsonObject, "AIR_PUSH_INTERSTITIAL_TYPE", InterstitialType.SMART_WALL.name()));
        } catch (IllegalArgumentException e) {
            interstitialType = InterstitialType.SMART_WALL;
        }
    }

    /**
     * Returns defaultValue when the key is absent, so the enum lookups above need no separate
     * presence check.
     */
    private static String optAdNetworkParameter(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
        return jsonObject.optString(key, defaultValue);
    }

    private final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.AIR_PUSH) {};

    private AbstractAdClientView adClientView;

    @Override
    public ProvidedView getProvidedView(final Context context, final AdType adType,
                                        AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) throws Exception {
        this.adClientView = adClientView;

        // Rewrites the shared AdConfig with caching off before the AdView is built and starts
        // loading.
        initAdConfig(false);

        AirPushListener airPushListener = new AirPushListener(adClientView);
        // The same listener is installed both through the static AdView setter and on this view
        // instance.
        AdView.setAdListener(airPushListener);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        final AdView adView = new AdView((Activity) context, airPushListener);
        // The chosen BannerType supplies the SDK's type and placement strings, e.g.
        // RICH_MEDIA_INLINE sends rich_media with inline.
        adView.setBannerType(bannerType.nativeType);
        adView.setPlacementType(bannerType.nativePlacement);

        adView.loadAd();
        // The view is sized in pixels from the requested AdType, measured against adClientView.
        adClientView.addView(adView, new ViewGroup.LayoutParams(adType.getPxWidth(adClientView), adType.getPxHeight(adClientView)));

        return new ProvidedView(adView) {
            @Override
            public void destroy() {
                adView.stopAd();
                super.destroy();
            }

            @Override
            public boolean keepAttached() {
                return true;
            }
        };
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(final Context context,
                                                    final AbstractAdClientView adClientView) throws Exception {
        this.adClientView = adClientView;

        // A Handler created this way binds to the calling thread's Looper, so this request must
        // run on a thread that has one.
        mHandler = new Handler();
        // Caching is enabled only for interstitial requests, so the SDK can hold the ad until
        // showAd.
        initAdConfig(true);

        final AdListener listener = new AirPushListener(adClientView);
        // Builds a new Main for this kind and starts loading; the session is stored in the enum
        // constant and also captured on the next line so destroy can tell whether it is still
        // current.
        interstitialType.start((Activity) context, listener);
        final Main main = interstitialType.main;

        return new ProvidedInterstitial(listener) {
            @Override
            public void showAd() {
                final AbstractAdListener delegate = new AbstractAdListener(AdNetwork.AIR_PUSH) {
                };

                try {
                    // Shows from whatever session the constant holds now, which is a newer one if
                    // another request of this kind has started since; any exception is reported
                    // for adClientView as a failed ad, carrying its message.
                    interstitialType.main.showCachedAd(interstitialType.getType(), listener);
                } catch (Exception e) {
                    delegate.onFailedToReceiveAd(adClientView, e != null ? e.getMessage() : "Error showing");
                }
            }

            @Override
            public void destroy() {
                // Clears the type's Main so a later showAd cannot reuse this session, unless a later
                // request of the same type has already replaced it.
                if (interstitialType.main == main) {
                    interstitialType.remove((Activity) context, listener);
                }
            }
        };
    }

    /**
     * Every call writes all five global settings, so values set by an earlier request do not
     * survive a later one.
     */
    private void initAdConfig(boolean isInterstitial) {
        AdConfig.setTestMode(AbstractAdClientView.isTestMode());
        AdConfig.setCachingEnabled(isInterstitial);
        AdConfig.setAppId(credentials.applicationId);
        AdConfig.setApiKey(credentials.apiKey);
        AdConfig.setPlacementId(placementId);
    }

    /**
     * Maps each configured interstitial kind to the SDK call that starts it and to the AdType used
     * to show a cached ad. Because enum constants are single shared instances, main acts as one
     * process-wide session slot per kind.
     */
    enum InterstitialType {

        SMART_WALL {
            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.startInterstitialAd(AdConfig.AdType.smartwall, listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return AdConfig.AdType.smartwall;
            }
        },

        APP_WALL {

            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.startInterstitialAd(AdConfig.AdType.appwall, listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return AdConfig.AdType.appwall;
            }
        },

        VIDEO {
            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.startInterstitialAd(AdConfig.AdType.video, listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return AdConfig.AdType.video;
            }
        },

        OVERLAY {
            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.startInterstitialAd(AdConfig.AdType.overlay, listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return AdConfig.AdType.overlay;
            }
        },

        RICH_MEDIA {
            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.startInterstitialAd(AdConfig.AdType.interstitial, listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return AdConfig.AdType.interstitial;
            }
        },

        /**
         * Uses the separate 360 banner start and removal calls; getType returns null here, and
         * remove detaches the banner from Main before clearing the slot.
         */
        BANNER_360 {
            @Override
            public void start(Activity context, AdListener listener) {
                main = initMain(context, listener);
                main.start360BannerAd(listener);
            }

            @Override
            public void remove(Activity context, AdListener listener) {
                if (main != null) {
                    main.remove360BannerAd(listener);
                }
                main = null;
            }

            @Override
            public AdConfig.AdType getType() {
                return null;
            }
        };

        /**
         * Set by start and cleared by remove; null before the first start and after any remove.
         */
        public Main main;

        public abstract void start(Activity context, AdListener listener);

        public void remove(Activity context, AdListener listener) {
        }

        public abstract AdConfig.AdType getType();

        /**
         * Each start builds a fresh Main bound to the activity and listener, replacing any earlier
         * session in the slot.
         */
        public Main initMain(Activity context, AdListener listener) {
            return new Main(context, listener);
        }
    }

    /**
     * Pairs an SDK banner type string with its placement string; RICH_MEDIA_INTERSTITIAL and
     * RICH_MEDIA_INLINE share rich_media and differ only in placement.
     */
    enum BannerType {

        INAPPAD("inappad", "inline"),

        IMAGE("medium_rectangle", "inline"),

        RICH_MEDIA_INTERSTITIAL("rich_media", "interstitial"),

        RICH_MEDIA_INLINE("rich_media", "inline");

        public final String nativeType;
        public final String nativePlacement;

        BannerType(String nativeType, String nativePlacement) {
            this.nativeType = nativeType;
            this.nativePlacement = nativePlacement;
        }
    }

    /**
     * Holds the parsed application id and the API key, which are copied into AdConfig on every
     * request.
     */
    static class Credentials {
        public final int applicationId;
        private final String apiKey;

        Credentials(int applicationId, String apiKey) {
            this.applicationId = applicationId;
            this.apiKey = apiKey;
        }
    }

    private boolean endTimer = false;

    private void didFailed(String msg) {
        if (!endTimer) {
            endTimer = true;
            resetTimer();
            delegate.onFailedToReceiveAd(adClientView, msg);
        }
    }

    private void startTimer() {
        mHandler.postDelayed(runnable, 10000);
    }

    private void resetTimer() {
        mHandler.removeCallbacks(runnable);
    }

    private Handler mHandler;

    private Runnable runnable = new Runnable() {
        public void run() {
            didFailed("");
        }
    };
}
