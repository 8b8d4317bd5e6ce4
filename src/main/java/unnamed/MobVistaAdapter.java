/*
 * Serves interstitial, rewarded video and native ads through the SDK obtained from
 * MobVistaSDKFactory; banners throw. The INTERSTITIAL_TYPE parameter picks between a plain
 * interstitial and an app wall. The app wall path initialises the SDK, preloads the wall, then
 * polls the plugin status once a second on a Handler and reports loaded or failed to its listener,
 * while showAd opens the wall. getProvidedInterstitial keeps the context and view in fields
 * because openWall and the polling runnable read them later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mobvista.msdk.MobVistaConstans;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvWallHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobVistaAdapter extends AdNetworkAdapter {

    private Context context;
    private MobVistaSDK sdk;
    private AbstractAdClientView adClientView;

    private InterstitialType interstitialType = InterstitialType.INTERSTITIAL;
    private Handler mHandler;
    private MobVistaAppWallListener clientMobvistaAppWallListener;

    private int bannerID = 0;
    /**
     * -1 means no title colour was supplied, so openWall leaves the wall's default colours.
     */
    private int color = -1;
    private final int checkBannerID = 1379;

    private String adUnitId;
    private String applicationId;
    private String apiKey;

    public MobVistaAdapter(final AdNetwork adNetwork, final JSONObject jsonParams)
            throws JSONException {
        super(adNetwork);
        applicationId = getAdNetworkParameter(jsonParams, AdParameter.APPLICATION_ID);
        adUnitId = getAdNetworkParameter(jsonParams, AdParameter.AD_UNIT_ID);
        apiKey = getAdNetworkParameter(jsonParams, AdParameter.API_KEY);

        try {
            // valueOf throws for a missing or unknown name; the exception is caught and the
            // default INTERSTITIAL is kept.
            interstitialType = InterstitialType.valueOf(getAdNetworkParameter(jsonParams,
                    AdParameter.INTERSTITIAL_TYPE));
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[Mobvista]: is native type");
        }
    }

    @Override
    public ProvidedView getProvidedView(Context context, AdType adType, AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adClientView) throws Exception {
        this.context = context;
        this.adClientView = adClientView;
        switch (interstitialType) {
            case INTERSTITIAL:
                return initInterstitial(context, adClientView);
            case APP_WALL:
                return initAppWall(context, adClientView);
            default:
                return null;
        }

    }

    private ProvidedInterstitial initInterstitial(Context context, AbstractAdClientView adClientView) {
        sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> preloadMap = sdk.getMVConfigurationMap(applicationId, apiKey);
        sdk.init(preloadMap, context);

        // The SDK's configuration map holds strings, but the handler takes Map<String, Object>, so
        // entries are copied before the extra keys are added.
        Map<String, Object> properties = new HashMap<>();
        for (String key : preloadMap.keySet()) {
            properties.put(key, preloadMap.get(key));
        }

        // The interstitial uses layout_type 2, while the app wall preload in preloadAppWall uses 3.
        properties.put("layout_type", 2);
        properties.put("unit_id", adUnitId);

        final MobVistaInterstitialListener interstitialListener = new MobVistaInterstitialListener(adClientView);
        final MVInterstitialHandler mvInterstitialHandler = new MVInterstitialHandler(context, properties);
        mvInterstitialHandler.setInterstitialListener(interstitialListener);
        mvInterstitialHandler.preload();

        // showAd displays the handler preloaded above; the load result reaches the client through
        // interstitialListener.
        return new ProvidedInterstitial(null) {

            @Override
            public void showAd() {
                mvInterstitialHandler.show();
            }
        };
    }

    private ProvidedInterstitial initAppWall(Context context, AbstractAdClientView adClientView) {
        bannerID = adClientView.getCurrentBannerId();
        Object object = adClientView.getParamParser().getParams().get(ParamsType.TITLE_BACKGROUND_RES_ID);
        // Unboxing cast: the parameter must be an Integer, or this throws ClassCastException.
        if (object != null) color = (int) object;
        // The no-argument Handler binds to the calling thread's Looper, so this path needs a
        // thread that has one, and each poll runs on that thread.
        mHandler = new Handler();
        sdk = MobVistaSDKFactory.getMobVistaSDK();
        // A static SDK flag, so it applies to every later preload in the process, not only this
        // wall.
        MobVistaConstans.PRELOAD_RESULT_IN_SUBTHREAD = true;
        clientMobvistaAppWallListener = new MobVistaAppWallListener(adClientView);
        Map<String, String> preloadMap = sdk.getMVConfigurationMap(applicationId, apiKey);
        preloadMap.put("applicationID", context.getPackageName());
        sdk.init(preloadMap, context);
        preloadAppWall();
        // Reset before the first post so each wall gets its full set of attempts, although any
        // other instance polling at the same time shares the count.
        pollCount = 0;
        startTimer();
        return new ProvidedInterstitial(null) {
            @Override
            public void showAd() {
                // openWall logs and swallows its exceptions, so onAdReceived is reported even when
                // the wall fails to start.
                openWall();
                clientMobvistaAppWallListener.onAdReceived();
            }
        };
    }

    private void preloadAppWall() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 3);
        properties.put("unit_id", adUnitId);
        sdk.preload(properties);
    }

    private void openWall() {
        try {
            Map<String, Object> properties = MvWallHandler.getWallProperties(adUnitId);
            if (color != -1) {
                properties.put("wall_title_background_color", color);
                properties.put("wall_tab_background_id", color);
            }
            MvWallHandler mvWallHandler = new MvWallHandler(properties, context);
            mvWallHandler.startWall();
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "", e);
        }
    }

    /**
     * Polls of the current app wall; static, so every adapter instance shares one count, and reset
     * when a wall starts polling.
     */
    private static volatile int pollCount;

    private void startTimer() {
        // Each call schedules one run of the runnable one second later on mHandler.
        mHandler.postDelayed(runnable, 1000);
    }

    // Polls the SDK plugin status once a second until it has loaded or the attempts run out.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With the check pollCount > 5, the first five incomplete polls reschedule and the
            // sixth, about six seconds after startTimer, reports failure unless that same poll
            // finds the plugin COMPLETED.
            pollCount++;
            if (sdk.getStatus() == MobVistaSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                resetTimer();
                clientMobvistaAppWallListener.onLoadedAd(adClientView, true);
            } else if (pollCount > 5) {
                resetTimer();
                clientMobvistaAppWallListener.onFailedAd();
            } else {
                startTimer();
            }
        }
    };

    private void resetTimer() {
        // Drops any pending run; from inside run nothing is pending, and skipping startTimer is
        // what ends the loop.
        mHandler.removeCallbacks(runnable);
    }


    @Override
    public ProvidedRewarded getProvidedRewarded(final Context context, final AbstractAdClientView adClientView) throws Exception {

        sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> preloadMap = sdk.getMVConfigurationMap(applicationId, apiKey);
        sdk.init(preloadMap, context);

        // The cast needs an Activity context; any other Context throws ClassCastException here.
        final MVRewardVideoHandler videoHandler = new MVRewardVideoHandler((Activity) context, adUnitId);
        final MobVistaRewardedListener listener = new MobVistaRewardedListener(adClientView);
        videoHandler.setRewardVideoListener(listener);
        videoHandler.load();

        return new ProvidedRewarded(listener) {
            @Override
            public void showAd() {
                // Shows only once the video is ready; otherwise failure goes to the rewarded
                // listener instead.
                if (videoHandler != null && videoHandler.isReady()) {
                    videoHandler.show(adUnitId);
                } else listener.onFailedToReceiveAd(adClientView, "MVRewardVideoHandler == null");
            }

            @Override
            public void destroy() {
                // Releases the cached video when the rewarded ad is destroyed.
                if (videoHandler != null) videoHandler.clearVideoCache();
            }
        };
    }

    @Override
    public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd clientNativeAd) throws Exception {
        return new MobVistaNativeAdapter(context, clientNativeAd, applicationId, apiKey, adUnitId);
    }

    enum InterstitialType {INTERSTITIAL, APP_WALL}
}
