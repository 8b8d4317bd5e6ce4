// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.EventReporter;
import com.adclient.android.sdk.util.NativeAdState;
import com.adclient.android.sdk.util.ParamParser;
import com.adclient.android.sdk.util.RefreshState;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdContent;
import unnamed.AdImage;
import unnamed.AdNetwork;
import unnamed.NativeAdNetworkSupport;

/**
 * The SDK's native ad. It keeps what the mediation code hands it (network, support, assets,
 * flags) and tells its listener when the mediation code reports it loaded or failed.
 */
public class AdClientNativeAd {
    private static boolean serverFills;
    private final ParamParser paramParser = new ParamParser();
    private final EventReporter eventReporter = new EventReporter();
    private final NativeAdState state = new NativeAdState();
    private final RefreshState refreshState = new RefreshState();
    private final Map<String, String> textAssets = new HashMap<>();
    private final Map<String, AdImage> imageAssets = new HashMap<>();
    private AdClientNativeAdRenderer renderer;
    private ClientNativeAdListener listener;
    private AdNetwork network;
    private NativeAdNetworkSupport support;
    private String clickUrl;
    private boolean loaded;
    private boolean clicksSent;
    private String failureMessage;
    private int impressionCount;
    private int refreshCount;

    public AdClientNativeAd(Context context) {
    }

    public static void displayImage(ImageView imageView, String url, ClientNativeAdImageListener listener) {
    }

    public static void executeOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void setConfiguration(Context context, HashMap<ParamsType, Object> configuration) {
        paramParser.getParams().putAll(configuration);
    }

    public void setRenderer(AdClientNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    public AdClientNativeAdRenderer getRenderer() {
        return renderer;
    }

    public void setClientNativeAdListener(ClientNativeAdListener listener) {
        this.listener = listener;
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public EventReporter getEventReporter() {
        return eventReporter;
    }

    /**
     * Whether load() ends as on an ad server that fills (the ad is loaded) rather than, by
     * default, with a no-fill.
     */
    public static void setServerFills(boolean fills) {
        serverFills = fills;
    }

    public void load(Context context) {
        if (serverFills) {
            notifyLoaded(context, null, true);
        } else {
            notifyFailure(context, 3, "No fill", null, false);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public View getView(Context context) {
        AdClientNativeAdView view = new AdClientNativeAdView(context);
        LayoutInflater.from(context).inflate(renderer.getBinder().getLayoutId(), view);
        return view;
    }

    public boolean isViewBound(String key) {
        return renderer != null && renderer.getBinder().c(key) != 0;
    }

    public void pause() {
    }

    public void resume(Context context) {
    }

    public void destroy() {
        loaded = false;
    }

    public void postRunnable(Context context, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void notifyLoaded(Context context, String url, boolean visible) {
        loaded = true;
        final ClientNativeAdListener current = listener;
        if (current != null) {
            postRunnable(context, () -> current.onLoadingAd(this, url, visible));
        }
    }

    public void notifyFailure(Context context, int code, String message, Throwable error, boolean visible) {
        failureMessage = message;
        final ClientNativeAdListener current = listener;
        if (current != null) {
            postRunnable(context, () -> current.onFailedToReceiveAd(this, visible));
        }
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public void trackImpression(Context context) {
        impressionCount++;
    }

    public int getImpressionCount() {
        return impressionCount;
    }

    public void trackClick(Context context) {
    }

    public String a() {
        return (String) paramParser.getParams().get(ParamsType.AD_PLACEMENT_KEY);
    }

    public void a(Context context) {
        refreshCount++;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void a(Context context, String response) {
    }

    public void a(Context context, String message, boolean visible) {
        notifyLoaded(context, null, visible);
    }

    public void a(Context context, int code, String message, Throwable error, boolean visible) {
        notifyFailure(context, code, message, error, visible);
    }

    public void a(AdContent content) {
    }

    public void a(AdNetwork network) {
        this.network = network;
    }

    public AdNetwork getNetwork() {
        return network;
    }

    public void a(NativeAdNetworkSupport support) {
        this.support = support;
    }

    public NativeAdNetworkSupport getSupport() {
        return support;
    }

    public void a(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void a(String key, String text) {
        textAssets.put(key, text);
    }

    public String getTextAsset(String key) {
        return textAssets.get(key);
    }

    public void a(String key, AdImage image) {
        imageAssets.put(key, image);
    }

    public AdImage getImageAsset(String key) {
        return imageAssets.get(key);
    }

    public void a(boolean shown) {
    }

    public void b(boolean sent) {
        clicksSent = sent;
    }

    public NativeAdState b() {
        return state;
    }

    public boolean h() {
        return clicksSent;
    }

    public String i() {
        Object server = paramParser.getParams().get(ParamsType.AD_SERVER_URL);
        return server + "?key=" + a();
    }

    public RefreshState j() {
        return refreshState;
    }
}
