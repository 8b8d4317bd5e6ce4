package unnamed;

import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Counts the impressions and clicks of a view's ad: the mediated network's ones (track*) and the
 * ones that the ad's template or touch handling fires (fire*), each sent as a statistic event.
 */
public class AdTracker {
    /**
     * The track methods only call the fire methods, so a network-reported event and a locally
     * fired one send the same statistic.
     */
    public static void trackImpression(AbstractAdClientView view) {
        fireImpressions(view);
    }

    public static void trackClick(AbstractAdClientView view) {
        fireClicks(view);
    }

    public static void fireImpressions(AbstractAdClientView view) {
        // Sends no extra event data.
        view.getStatisticWorker().sendEvent(view.getContext(), AdEventType.STATISTIC_EVENT_IMPRESSION, null);
    }

    public static void fireClicks(AbstractAdClientView view) {
        view.getStatisticWorker().sendEvent(view.getContext(), AdEventType.STATISTIC_EVENT_CLICK, null);
    }
}
