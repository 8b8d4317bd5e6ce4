// Stand-in for the AdClient SDK (com.adclient.android.sdk): serves no ad.
package com.adclient.android.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdConfig;
import com.adclient.android.sdk.util.ParamParser;
import com.adclient.android.sdk.util.StatisticWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad view of the SDK. It keeps its configuration and the state the mediation code sets, and
 * tells its listeners of impressions, closes and failures.
 */
public abstract class AbstractAdClientView extends WebView {
    protected final List<ClientAdListener> listeners = new ArrayList<>();
    private final ParamParser paramParser = new ParamParser();
    private final AdConfig adConfig = new AdConfig();
    private final StatisticWorker statisticWorker = new StatisticWorker();
    private final Map<Class<?>, Object> viewWrapperPool = new HashMap<>();
    private boolean adLoaded;
    private boolean clickedState;
    private boolean closeRequested;
    private boolean rewardHandled;

    public AbstractAdClientView(Context context) {
        super(context);
    }

    public static boolean isTestMode() {
        return false;
    }

    public void setConfiguration(HashMap<ParamsType, Object> configuration) {
        paramParser.getParams().putAll(configuration);
    }

    public void addClientAdListener(ClientAdListener listener) {
        listeners.add(listener);
    }

    public AdType getAdType() {
        Object type = paramParser.getParams().get(ParamsType.ADTYPE);
        return type == null ? null : AdType.valueOf(type.toString());
    }

    public ParamParser getParamParser() {
        return paramParser;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public StatisticWorker getStatisticWorker() {
        return statisticWorker;
    }

    public boolean isFullscreen() {
        return isInterstitial() || isRewarded();
    }

    public boolean isDisplayedOnReceive() {
        return false;
    }

    public boolean isInterstitial() {
        return getAdType() == AdType.INTERSTITIAL;
    }

    public boolean isRewarded() {
        return getAdType() == AdType.REWARDED;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public boolean isUseAdNetwork() {
        return false;
    }

    public boolean isCloseRequested() {
        return closeRequested;
    }

    public void setCloseRequested(boolean closeRequested) {
        this.closeRequested = closeRequested;
    }

    public void finishRequest() {
    }

    public void scheduleNextRequest() {
    }

    public boolean isClickedState() {
        return clickedState;
    }

    public void setClickedState(boolean clickedState) {
        this.clickedState = clickedState;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void setAdLoaded(boolean adLoaded) {
        this.adLoaded = adLoaded;
    }

    public void setPendingAd(Object ad) {
    }

    public void handleImpression() {
        for (ClientAdListener listener : listeners) {
            listener.onReceivedAd(this);
        }
    }

    public void handleClose() {
        for (ClientAdListener listener : listeners) {
            listener.onClosedAd(this);
        }
    }

    public void handleReward() {
        rewardHandled = true;
    }

    public boolean isRewardHandled() {
        return rewardHandled;
    }

    public void reportError(int code, String message, Throwable error, boolean visible) {
        for (ClientAdListener listener : listeners) {
            listener.onFailedToReceiveAd(this);
        }
    }

    public void reportMessage(String message) {
    }

    public void onContentLoaded() {
    }

    public void postRunnable(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public int getCurrentBannerId() {
        return 0;
    }

    public <T> T getViewWrapperFromPool(Class<T> type) {
        return type.cast(viewWrapperPool.remove(type));
    }

    public <T> void putViewWrapperToPool(Class<T> type, T wrapper) {
        viewWrapperPool.put(type, wrapper);
    }
}
