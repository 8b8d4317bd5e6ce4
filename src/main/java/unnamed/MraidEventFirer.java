/*
 * Sends MRAID events into the ad view's JavaScript. ERROR is delivered through mraid.fireError and
 * every other event through mraid.fireEvent, each with the event's name as a quoted string. For
 * example, READY produces mraid.fireEvent('ready');.
 */
package unnamed;

import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;
import com.adclient.android.sdk.view.AbstractAdClientView;

public class MraidEventFirer {

    private AbstractAdClientView adView;

    public MraidEventFirer(AbstractAdClientView adView) {
        this.adView = adView;
    }

    public void fireEvent(MraidEvent event) {
        AdClientLog.d("AdClientSDK", "Firing event: " + event.getJsNotation());
        switch (event) {
            case ERROR: {
                Util.evalJsCode(String.format("mraid.fireError('%s');", event.getJsNotation()), adView);
                break;
            }
            default: {
                Util.evalJsCode(String.format("mraid.fireEvent('%s');", event.getJsNotation()), adView);
            }
        }
    }
}
