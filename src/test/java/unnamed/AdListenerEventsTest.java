/*
 * Drives the network listeners and the shared AbstractAdListener rules against real AdClientView
 * objects under Robolectric, counting what each view passes on to its ClientAdListener. Timeouts
 * and posted work happen by advancing the main looper's clock, so waits of several seconds run at
 * once. Each test builds fresh views and Events counters, so every count starts from zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientView;
import com.tapjoy.TJError;
import com.unity3d.ads.UnityAds;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Network callbacks become the AdClient view's ad events.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListenerEventsTest {

    /** What the view told its ClientAdListener. */
    private static class Events implements ClientAdListener {
        /**
         * Counters for the callbacks under test; clicks and loading are not counted here.
         */
        int received;
        int failed;
        int closed;

        public void onReceivedAd(AbstractAdClientView adView) {
            received++;
        }

        public void onFailedToReceiveAd(AbstractAdClientView adView) {
            failed++;
        }

        public void onClickedAd(AbstractAdClientView adView) {
        }

        public void onLoadingAd(AbstractAdClientView adView, String url) {
        }

        public void onClosedAd(AbstractAdClientView adView) {
            closed++;
        }
    }

    private Activity activity;

    @Before
    public void setUp() {
        // A fully set-up Activity serves as the context of every view; the views are never added
        // to its layout.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The ad type goes in as a string under ADTYPE and decides whether the fullscreen or the
     * inline rules below apply. The counter is registered as the view's listener.
     */
    private AdClientView view(AdType type, Events events) {
        AdClientView view = new AdClientView(activity);
        HashMap<ParamsType, Object> configuration = new HashMap<>();
        configuration.put(ParamsType.ADTYPE, type.toString());
        view.setConfiguration(configuration);
        view.addClientAdListener(events);
        return view;
    }

    /**
     * Advances the paused main looper's clock and runs every task due within that time, which is
     * how the listeners' timeout timers fire.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aNetworkNoFillReachesTheViewAsAFailure() throws Exception {
        Events events = new Events();
        AdClientView banner = view(AdType.BANNER_320X50, events);
        // Both flags are set first so the test can see the failure path clear them.
        banner.setAdLoaded(true);
        banner.setClickedState(true);
        // The AdMob adapter gets only PUBLISHER_ID, and its banner load ends in a failure once
        // posted work runs; false turns smart network rotation off.
        AdNetwork.AD_MOB.createAdapter(new JSONObject().put("PUBLISHER_ID", "unit")).loadAd(banner, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.failed);
        assertFalse(banner.isAdLoaded());
        assertFalse(banner.isClickedState());
    }

    @Test
    public void sharedRulesTellFullscreenFromInlineAds() {
        // An empty anonymous subclass exercises only the rules that every network listener
        // inherits.
        AbstractAdListener listener = new AbstractAdListener(AdNetwork.AD_MOB) {
        };
        Events fullscreenEvents = new Events();
        AdClientView fullscreen = view(AdType.INTERSTITIAL, fullscreenEvents);
        fullscreen.setVisibility(View.GONE);
        // The true flag marks a cached ad: the view is shown, but no received event or impression
        // counts until the plain onReceivedAd call.
        listener.onReceivedAd(fullscreen, true);
        assertEquals(View.VISIBLE, fullscreen.getVisibility());
        assertEquals("a cached ad counts no impression", 0, fullscreenEvents.received);
        listener.onReceivedAd(fullscreen);
        assertEquals(1, fullscreenEvents.received);
        // For a fullscreen view a click sends a click statistic but leaves the clicked state
        // unset, unlike the inline case below.
        listener.onClickedAd(fullscreen);
        assertFalse(fullscreen.isClickedState());
        listener.onRewardedAd(fullscreen);
        assertTrue(fullscreen.isRewardHandled());
        listener.onClosedAd(fullscreen);
        assertEquals(1, fullscreenEvents.closed);
        // Only the plain receipt and the click send statistics; the reward and the close send
        // none.
        assertEquals(Arrays.asList(AdEventType.STATISTIC_EVENT_IMPRESSION, AdEventType.STATISTIC_EVENT_CLICK),
                fullscreen.getStatisticWorker().getSentEvents());

        Events inlineEvents = new Events();
        AdClientView inline = view(AdType.BANNER_320X50, inlineEvents);
        inline.setVisibility(View.GONE);
        // Loading an inline ad marks it loaded but keeps it hidden.
        listener.onLoadedAd(inline, true);
        assertTrue(inline.isAdLoaded());
        listener.onClickedAd(inline);
        assertTrue(inline.isClickedState());
        // For an inline view, receipt neither shows the view nor tells the listener, and it clears
        // the clicked state left by the click.
        listener.onReceivedAd(inline);
        assertEquals("not shown on receipt", View.GONE, inline.getVisibility());
        assertEquals(0, inlineEvents.received);
        assertFalse(inline.isClickedState());
        listener.onFailedToReceiveAd(inline);
        assertEquals(1, inlineEvents.failed);
        assertFalse(inline.isAdLoaded());
        // The NO_AD_AVAILABLE reason still counts as a failure for the listener but sends no error
        // statistic, so the only AD_ERROR comes from the earlier reasonless failure.
        listener.onFailedToReceiveAd(inline, "NO_AD_AVAILABLE");
        assertEquals(2, inlineEvents.failed);
        assertEquals("no-fill is no error statistic",
                Arrays.asList(AdEventType.STATISTIC_EVENT_CLICK, AdEventType.STATISTIC_EVENT_AD_ERROR),
                inline.getStatisticWorker().getSentEvents());
        // A null view must be tolerated: neither call may throw.
        listener.onFailedToReceiveAd(null, "no view");
        listener.onReceivedAd(null);
    }

    @Test
    public void airPushReportsOneLoadOutcomeAndTheInterstitialsEvents() {
        // Constructing AirPushListener starts its load timeout: with no callback, the failure
        // arrives at 5 seconds, not at 4.
        Events silentEvents = new Events();
        new AirPushListener(view(AdType.INTERSTITIAL, silentEvents));
        idleFor(4);
        assertEquals(0, silentEvents.failed);
        idleFor(1);
        assertEquals("5 s without an answer", 1, silentEvents.failed);

        Events events = new Events();
        AdClientView interstitial = view(AdType.INTERSTITIAL, events);
        AirPushListener listener = new AirPushListener(interstitial);
        // For an interstitial, a NO_FILL error whose message says the ad is in cache is taken as a
        // successful load.
        listener.onError(com.znhf.vxpn203683.AdListener.ErrorType.NO_FILL, "ad available in cache");
        assertTrue(interstitial.isAdLoaded());
        // Two expansions still count one impression.
        listener.onAdExpanded();
        listener.onAdExpanded();
        assertEquals(1, events.received);
        // Once the ad is loaded, a later error and the expired timeout no longer report a failure.
        listener.onError(com.znhf.vxpn203683.AdListener.ErrorType.NO_FILL, "late");
        idleFor(6);
        assertEquals(0, events.failed);
        listener.onAdClosed();
        assertEquals(1, events.closed);

        Events bannerEvents = new Events();
        AirPushListener bannerListener = new AirPushListener(view(AdType.BANNER_320X50, bannerEvents));
        // For a banner, the cache message and the close report nothing, and the timeout stays
        // silent too.
        bannerListener.onError(com.znhf.vxpn203683.AdListener.ErrorType.NO_FILL, "ad available in cache");
        bannerListener.onAdClosed();
        idleFor(6);
        assertEquals(0, bannerEvents.failed + bannerEvents.closed);
    }

    @Test
    public void airPushClickIsReportedAsAClick() {
        Events events = new Events();
        AdClientView banner = view(AdType.BANNER_320X50, events);
        // A click sets the clicked state and is not mistaken for a close.
        new AirPushListener(banner).onAdClicked();
        assertTrue(banner.isClickedState());
        assertEquals(0, events.closed);
    }

    @Test
    public void unityAdsReportsOneLoadOutcomeAndClosesEveryFinishedAd() {
        Events silentEvents = new Events();
        // Unlike AirPush, this timer starts only on startTimer, and it fails the load within 7
        // seconds.
        new UnityAdsListener(view(AdType.INTERSTITIAL, silentEvents), "p").startTimer();
        idleFor(7);
        assertEquals("7 s without an answer", 1, silentEvents.failed);

        Events events = new Events();
        AdClientView interstitial = view(AdType.INTERSTITIAL, events);
        UnityAdsListener listener = new UnityAdsListener(interstitial, "p");
        listener.startTimer();
        // Even after onUnityAdsReady, the late error and the timer together yield exactly one
        // failure.
        listener.onUnityAdsReady("p");
        listener.onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "late");
        idleFor(8);
        assertEquals("not ready, once", 1, events.failed);

        listener.onUnityAdsStart("p");
        // A skipped finish still closes the ad, and the earlier start counted the impression.
        listener.onUnityAdsFinish("p", UnityAds.FinishState.SKIPPED);
        assertEquals(1, events.received);
        assertEquals(1, events.closed);

        Events rewardedEvents = new Events();
        AdClientView rewarded = view(AdType.REWARDED, rewardedEvents);
        // On a rewarded view, COMPLETED counts the impression even without a start, grants the
        // reward and closes.
        new UnityAdsListener(rewarded, "p").onUnityAdsFinish("p", UnityAds.FinishState.COMPLETED);
        assertEquals("impression without a start", 1, rewardedEvents.received);
        assertTrue(rewarded.isRewardHandled());
        assertEquals(1, rewardedEvents.closed);

        Events completedEvents = new Events();
        AdClientView completed = view(AdType.INTERSTITIAL, completedEvents);
        // On an interstitial, COMPLETED grants no reward but still closes.
        new UnityAdsListener(completed, "p").onUnityAdsFinish("p", UnityAds.FinishState.COMPLETED);
        assertFalse(completed.isRewardHandled());
        assertEquals(1, completedEvents.closed);
    }

    @Test
    public void vungleRewardsOnlyASuccessfulViewAndTakesTheFirstAvailability() {
        Events events = new Events();
        AdClientView rewarded = view(AdType.REWARDED, events);
        VungleAdListener listener = new VungleAdListener(rewarded, "p");
        // Only the first availability update counts, so the later false does not turn into a
        // failure.
        listener.onAdAvailabilityUpdate("p", true);
        listener.onAdAvailabilityUpdate("p", false);
        listener.onAdStart("p");
        // An end whose second argument is false closes the ad without a reward.
        listener.onAdEnd("p", false, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rewarded.isAdLoaded());
        assertEquals(0, events.failed);
        assertEquals(1, events.received);
        assertFalse(rewarded.isRewardHandled());
        assertEquals(1, events.closed);
        // A successful view then grants the reward, and each end counts one close.
        listener.onAdEnd("p", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rewarded.isRewardHandled());
        assertEquals(2, events.closed);

        Events initEvents = new Events();
        // onSuccess on a listener that has no VunglePub ends in one failure.
        new VungleAdListener(view(AdType.INTERSTITIAL, initEvents), "p").onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("init without VunglePub", 1, initEvents.failed);
    }

    @Test
    public void tapjoyReportsOneLoadOutcome() {
        Events silentEvents = new Events();
        // As with UnityAdsListener, the timer starts on startTimer and fails the load within 7
        // seconds.
        new TapjoyAdListener(view(AdType.INTERSTITIAL, silentEvents)).startTimer();
        idleFor(7);
        assertEquals("7 s without an answer", 1, silentEvents.failed);

        Events events = new Events();
        AdClientView interstitial = view(AdType.INTERSTITIAL, events);
        TapjoyAdListener listener = new TapjoyAdListener(interstitial);
        listener.startTimer();
        // A request failure, a connect failure and the timer together still yield one failure.
        listener.onRequestFailure(null, new TJError("no fill"));
        listener.onConnectFailure();
        idleFor(8);
        assertEquals(1, events.failed);
    }

    @Test
    public void everyMobVistaAppWallWaitsSixPollsForThePlugin() throws Exception {
        // With INTERSTITIAL_TYPE APP_WALL, each interstitial load waits for the plugin; the
        // assertions treat one second of clock as one poll.
        NetworkSupport mobVista = AdNetwork.MOBVISTA.createAdapter(new JSONObject().put("APPLICATION_ID", "a")
                .put("AD_UNIT_ID", "u").put("API_KEY", "k").put("INTERSTITIAL_TYPE", "APP_WALL"));
        // The same adapter loads twice, so any poll count it keeps must start anew for each wall.
        for (int wall = 1; wall <= 2; wall++) {
            Events events = new Events();
            mobVista.loadInterstitial(activity, view(AdType.INTERSTITIAL, events));
            idleFor(5);
            assertEquals("wall " + wall + " after 5 polls", 0, events.failed);
            // The failure comes with the sixth second and not before.
            idleFor(1);
            assertEquals("wall " + wall + " after 6 polls", 1, events.failed);
        }
    }
}
