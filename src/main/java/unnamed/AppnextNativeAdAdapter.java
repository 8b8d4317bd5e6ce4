/*
 * Requests up to ten Appnext ads, picks the first one not blocked by recent use, maps its fields
 * to generic assets, and handles clicks, the privacy icon and impressions. AppnextBlockLists keeps
 * two SharedPreferences files, loaded and showed, that map a banner ID to the time in milliseconds
 * it was last used. A banner found in either file within the last 120 minutes is skipped, and this
 * holds across requests and process restarts. onAdsLoaded first purges stale lists, then filters
 * the candidates and records the chosen ad as loaded. render refreshes that loaded time and wires
 * the click and privacy handlers. sendImpressionsFromSupportNetwork records the ad as showed and
 * sends the network impression at most once per banner per window.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.appnext.base.Appnext;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class AppnextNativeAdAdapter extends NativeAdNetworkSupport {

    /**
     * Image URL added as the privacy icon asset for every loaded ad.
     */
    private static final String APPNEXT_PRIVACY_INFORMATION_ICON = "http://cdn.adsdk.example/imgs/appnext_privacy_icon.png";
    /**
     * Created in the constructor and finished and nulled in destroy; render and the impression
     * path check it for null.
     */
    private AppnextAPI appnextAPI;
    private AppnextAd appnextAd;

    public AppnextNativeAdAdapter(@NonNull final Context context, @NonNull AdClientNativeAd nativeAd, String placementId) throws Exception {
        super(context, nativeAd);
        // The SDK is initialised before the API object for the placement is created.
        Appnext.init(context);
        this.appnextAPI = new AppnextAPI(context, placementId);
    }

    @Override
    public void load(@NonNull final Context context) throws Exception {
        // The listener is set before loadAds so that the request's callbacks land here.
        appnextAPI.setAdListener(new  AppnextAPI.AppnextAdListener() {

            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPNEXT) {};

            @Override
            public void onAdsLoaded(ArrayList<AppnextAd> ads) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onAdsLoaded");
                // Clears either whole list when its last write is more than 120 minutes old,
                // before the candidates are filtered.
                AppnextBlockLists.checkAll(context);
                AppnextAd ad = null;
                if (ads != null && ads.size() > 0) {
                    // List order decides: with ads [A, B, C] and A shown 30 minutes ago, B is
                    // chosen and C is never examined.
                    for (AppnextAd candidate : ads) {
                        if (!AppnextBlockLists.isInBlockAllLists(context, candidate)) {
                            ad = candidate;
                            break;
                        }
                    }
                    // Every candidate was blocked, so the request is reported as failed.
                    if(ad == null) {
                        adEventHandler.onFailedToReceiveAd(context, nativeAd);
                    } else {
                        // Passing false makes this the logged load-blocking entry, so this banner
                        // is skipped by loads for the next 120 minutes.
                        AppnextBlockLists.addToLoaded(context, ad, false);
                        addImageAsset("icon_img", new AdImage(ad.getImageURL(), 0, 0));
                        addImageAsset("main_img", new AdImage(ad.getWideImageURL(), 0, 0));
                        addTextAsset("title_asset", ad.getAdTitle());
                        addTextAsset("subtitle_asset", ad.getCategories());
                        addTextAsset("description_asset", ad.getAdDescription());
                        addTextAsset("rating_asset", ad.getStoreRating());

                        addTextAsset("sponsored_asset", ad.getStoreDownloads());

                        // The call-to-action text is fixed and does not come from the ad.
                        addTextAsset("cta_asset", "INSTALL");

                        addImageAsset("privacy_icon_img_asset", new AdImage(APPNEXT_PRIVACY_INFORMATION_ICON, 0, 0));

                        // Stored before the loaded event fires, so render and the impression path
                        // can already see it.
                        appnextAd = ad;
                        adEventHandler.onLoadedAd(context, nativeAd, true);
                    }
                } else {
                    // A null or empty list counts as a failure.
                    adEventHandler.onFailedToReceiveAd(context, nativeAd);
                }
            }

            @Override
            public void onError(String error) {
                AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: onError: " + error);
                adEventHandler.onFailedToReceiveAd(context, nativeAd);
            }
        });

        // Ten candidates give the block-list filter room to skip recent banners; the category is
        // the first targeting category, or null.
        AppnextAdRequest request = new AppnextAdRequest();
        request.setCategory(getCategory(getNativeAd().getParamParser().getTargetingParams()));
        request.setCount(10);
        appnextAPI.loadAds(request);
    }

    /**
     * Returns the first element in iteration order of a copy of the targeting categories, or null
     * when the params or categories are null or empty.
     */
    private String getCategory(TargetingParams targetingParams) {
        String category = null;

        if(targetingParams != null) {
            if(targetingParams.getCategories() != null && targetingParams.getCategories().size() > 0) {
                ArrayList<String> categoriesList = new ArrayList<>(targetingParams.getCategories());
                category = categoriesList.get(0);
            }
        }

        return category;
    }


    @Override
    public void destroy() {
        // finish is called before the reference is dropped; the null check makes a second destroy
        // harmless.
        if(appnextAPI != null) {
            appnextAPI.finish();
            appnextAPI = null;
        }
        appnextAd = null;
        super.destroy();
    }

    @Override
    protected synchronized void render(@NonNull AdClientNativeAdView adClientNativeAdView) {
        adClientNativeAdView.setCurrentSupportView(null);

        // Refreshes the loaded timestamp at display time, so the load block counts from when the
        // ad was rendered.
        if(appnextAd != null) {
            AppnextBlockLists.addToLoaded(adClientNativeAdView.getContext().getApplicationContext(), appnextAd, true);
        }

        getNativeAd().getRenderer().setOnClickListener(adClientNativeAdView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(appnextAPI != null) {
                    // A new open listener is installed on each click; the click event is reported
                    // only when the store actually opens, not when the view is tapped.
                    appnextAPI.setOnAdOpenedListener( new AppnextAPI.OnAdOpened() {
                        @Override
                        public void storeOpened() {
                            AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: OnAdOpened.storeOpened");

                            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPNEXT) {};
                            adEventHandler.onClickedAd(adClientNativeAdView.getContext(), getNativeAd());
                        }

                        @Override
                        public void onError(String error) {
                            AdClientLog.d("AdClientSDK", "[APPNEXT] [NATIVE]: OnAdOpened.onError");
                        }

                    });

                    if (appnextAd != null) {
                        appnextAPI.adClicked(appnextAd);
                    }
                }
            }
        });

        // The privacy icon view is optional; only when the renderer has one is the privacy flag
        // set and a click handler attached.
        ImageView privacyIcon = (ImageView) getNativeAd().getRenderer().getViewByKey(adClientNativeAdView, "privacy_icon_img_asset");
        if (privacyIcon != null) {
            setSupportNetworkHasPrivacyIcon(true);
            privacyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(appnextAd != null) {
                        appnextAPI.privacyClicked(appnextAd);
                    }
                }
            });
        }
    }

    @Override
    public synchronized void sendImpressionsFromSupportNetwork(@NonNull AdClientNativeAdView adClientNativeAdView) {
        // Does nothing until an ad has loaded, or after destroy.
        if(appnextAPI != null && appnextAd != null) {
            AdEventHandler adEventHandler = new AdEventHandler(AdNetwork.APPNEXT) {};

            AppnextBlockLists.addToLoaded(adClientNativeAdView.getContext(), appnextAd, true);
            // Purges the whole showed list if its last write is more than 120 minutes old, before
            // this banner is checked.
            AppnextBlockLists.checkShowed(adClientNativeAdView.getContext());

            // The network impression and the showed record happen once per banner per window; the
            // flag and onReceivedAd below still run on every call.
            if(!AppnextBlockLists.isInBlockListShowed(adClientNativeAdView.getContext(), appnextAd)) {
                appnextAPI.adImpression(appnextAd);
                AppnextBlockLists.addToShowed(adClientNativeAdView.getContext(), appnextAd);
            }

            setImpressionsSentBySupportNetwork(true);
            AdClientLog.d("AdClientSDK", "Appnext impression send");
            adEventHandler.onReceivedAd(adClientNativeAdView.getContext(), getNativeAd());
        }
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    /**
     * Static helpers over the two preference files; each stores banner IDs with their last-use
     * time plus a last-update key for the whole file. The shared lock serialises every read and
     * write.
     */
    static class AppnextBlockLists {
        private static final String PREFS_NAME_LOADED  = "AppnextSupport_loaded_prefs";

        private static final String KEY_LAST_UPDATE_LOADED = "last_update_loaded";
        /**
         * Block window in minutes; ages are truncated to whole minutes, so 120 minutes 59 seconds
         * still counts as 120 and blocks.
         */
        private static final int MINUTES_TO_LOAD_BLOCK = 120;// 2 hours

        private static final String PREFS_NAME_SHOWED  = "AppnextSupport_showed_prefs";

        private static final String KEY_LAST_UPDATE_SHOWED = "last_update_showed";
        private static final int MINUTES_TO_SHOW_BLOCK = 120;// 2 hours

        /**
         * A single lock covers both files, so a check followed by a remove in the same method
         * cannot interleave with another thread.
         */
        private static final Object lock = new Object();

        private AppnextBlockLists() {
        }

        private static SharedPreferences getPrefs(Context context, String prefsName) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        /**
         * Also synchronized on the class, on top of the lock each inner call takes.
         */
        static synchronized void checkAll(Context context) {
            checkLoaded(context);
            checkShowed(context);
        }

        /**
         * The showed list is checked first; a null ad falls through to isInBlockListLoaded, which
         * returns false.
         */
        static boolean isInBlockAllLists(Context context, AppnextAd appnextAd) {
            if(appnextAd != null && isInBlockListShowed(context, appnextAd)) {
                return true;
            }

            return isInBlockListLoaded(context, appnextAd);
        }

        /**
         * Writes the banner's time and the file's last-update time in one synchronous commit.
         */
        static void addToLoaded(Context context, AppnextAd appnextAd, boolean mayUpdateTime) {
            synchronized (lock) {
                if(appnextAd != null) {
                    long currentTime = System.currentTimeMillis();
                    final boolean isUpdated = getPrefs(context, PREFS_NAME_LOADED).edit()
                            .putLong(appnextAd.getBannerID(), currentTime)
                            .putLong(KEY_LAST_UPDATE_LOADED, currentTime)
                            .commit();
                    // Logs only for the load-time call; render and impression refreshes pass true
                    // and stay silent.
                    if(!mayUpdateTime && isUpdated) {
                        AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking [b_id]:" + appnextAd.getBannerID() + ", [c_id]:" + appnextAd.getCampaignID() + " title:" + appnextAd.getAdTitle());
                    }
                }
            }
        }

        @SuppressLint("ApplySharedPref")
        static void removeFromLoaded(Context context, AppnextAd appnextAd) {
            synchronized (lock) {
                if(appnextAd != null) {
                    long currentTime = System.currentTimeMillis();
                    getPrefs(context, PREFS_NAME_LOADED).edit().remove(appnextAd.getBannerID()).putLong(KEY_LAST_UPDATE_LOADED, currentTime).commit();
                }
            }
        }

        /**
         * Clears the entire file when the most recent write is over 120 minutes old. For example,
         * a write 121 minutes ago clears it, while 120 minutes keeps it.
         */
        static void checkLoaded(Context context) {
            synchronized (lock) {
                SharedPreferences prefs = getPrefs(context, PREFS_NAME_LOADED);
                if(prefs.contains(KEY_LAST_UPDATE_LOADED)) {
                    long time = System.currentTimeMillis();
                    long lastTimeUpdate = prefs.getLong(KEY_LAST_UPDATE_LOADED, 0);
                    if(lastTimeUpdate > 0) {
                        long timeDelta = time - lastTimeUpdate;
                        long minutes = TimeUnit.MINUTES.convert(timeDelta, TimeUnit.MILLISECONDS);
                        if(minutes > MINUTES_TO_LOAD_BLOCK) {
                            boolean isCleared = prefs.edit().clear().commit();
                            AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking cleared: " + isCleared);
                        }
                    }
                }
            }
        }

        /**
         * Returns true when the banner's stored age is at most 120 minutes. An older entry is
         * removed and false is returned, and a stored 0 is ignored.
         */
        static boolean isInBlockListLoaded(Context context, AppnextAd appnextAd) {
            synchronized (lock) {
                if(appnextAd != null) {
                    SharedPreferences prefs = getPrefs(context, PREFS_NAME_LOADED);
                    if (prefs.contains(appnextAd.getBannerID())) {
                        long time = System.currentTimeMillis();
                        long lastTimeUpdate = prefs.getLong(appnextAd.getBannerID(), 0);
                        if (lastTimeUpdate > 0) {
                            long timeDelta = time - lastTimeUpdate;
                            long minutes = TimeUnit.MINUTES.convert(timeDelta, TimeUnit.MILLISECONDS);
                            if (minutes <= MINUTES_TO_LOAD_BLOCK) {
                                AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocked [b_id]:" + appnextAd.getBannerID() + ", [c_id]:" + appnextAd.getCampaignID() + " title:" + appnextAd.getAdTitle());
                                return true;
                            } else {
                                // Java locks are reentrant, so taking the lock again inside
                                // removeFromLoaded does not deadlock.
                                removeFromLoaded(context, appnextAd);
                            }
                        }
                    }
                }
            }
            return false;
        }

        /**
         * Every successful commit is logged, since this is called only from the impression path.
         */
        static void addToShowed(Context context, AppnextAd appnextAd) {
            synchronized (lock) {
                if (appnextAd != null) {
                    long currentTime = System.currentTimeMillis();
                    final boolean isUpdated = getPrefs(context, PREFS_NAME_SHOWED).edit()
                            .putLong(appnextAd.getBannerID(), currentTime)
                            .putLong(KEY_LAST_UPDATE_SHOWED, currentTime)
                            .commit();
                    if (isUpdated) {
                        AdClientLog.d("AdClientSDK", "Appnext native appnextAd show blocking [b_id]:" + appnextAd.getBannerID() + ", [c_id]:" + appnextAd.getCampaignID() + " title:" + appnextAd.getAdTitle());
                    }
                }
            }
        }

        @SuppressLint("ApplySharedPref")
        static void removeFromShowed(Context context, AppnextAd appnextAd) {
            synchronized (lock) {
                if (appnextAd != null) {
                    long currentTime = System.currentTimeMillis();
                    getPrefs(context, PREFS_NAME_SHOWED).edit()
                            .remove(appnextAd.getBannerID())
                            .putLong(KEY_LAST_UPDATE_SHOWED, currentTime)
                            .commit();
                }
            }
        }

        /**
         * Same whole-file expiry as checkLoaded, applied to the showed file.
         */
        static void checkShowed(Context context) {
            synchronized (lock) {
                SharedPreferences prefs = getPrefs(context, PREFS_NAME_SHOWED);
                if (prefs.contains(KEY_LAST_UPDATE_SHOWED)) {
                    long time = System.currentTimeMillis();
                    long lastTimeUpdate = prefs.getLong(KEY_LAST_UPDATE_SHOWED, 0);
                    if (lastTimeUpdate > 0) {
                        long timeDelta = time - lastTimeUpdate;
                        long minutes = TimeUnit.MINUTES.convert(timeDelta, TimeUnit.MILLISECONDS);
                        if (minutes > MINUTES_TO_SHOW_BLOCK) {
                            boolean isCleared = prefs.edit().clear().commit();
                            AdClientLog.d("AdClientSDK", "Appnext native appnextAd load blocking cleared: " + isCleared);
                        }
                    }
                }
            }
        }


        /**
         * Mirrors isInBlockListLoaded for the showed file, dropping entries older than the window.
         */
        static boolean isInBlockListShowed(Context context, AppnextAd appnextAd) {
            synchronized (lock) {
                if(appnextAd != null) {
                    SharedPreferences prefs = getPrefs(context, PREFS_NAME_SHOWED);
                    if (prefs.contains(appnextAd.getBannerID())) {
                        long time = System.currentTimeMillis();
                        long lastTimeUpdate = prefs.getLong(appnextAd.getBannerID(), 0);
                        if (lastTimeUpdate > 0) {
                            long timeDelta = time - lastTimeUpdate;
                            long minutes = TimeUnit.MINUTES.convert(timeDelta, TimeUnit.MILLISECONDS);
                            if (minutes <= MINUTES_TO_SHOW_BLOCK) {
                                AdClientLog.d("AdClientSDK", "Appnext native appnextAd show blocked [b_id]:" + appnextAd.getBannerID() + ", [c_id]:" + appnextAd.getCampaignID() + " title:" + appnextAd.getAdTitle());
                                return true;
                            } else {
                                removeFromShowed(context, appnextAd);
                            }
                        }
                    }
                }
            }
            return false;
        }
    }
}
