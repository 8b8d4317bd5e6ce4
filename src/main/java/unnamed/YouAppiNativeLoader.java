/*
 * Requests one native ad from a fixed HTTPS endpoint and reports the outcome to a
 * NativeAdListener. requestAd builds a JSON body from the access token, placement, app package and
 * device data, then runs a post task on the thread pool. That task's onPostExecute parses the
 * reply into nativeAd and calls onLoaded or onLoadFailed, and its logError override maps
 * exceptions to NETWORK_TIMEOUT or NETWORK_FAILED. notifyClick then runs a redirect-following GET
 * on the loaded ad's click URL. Headers and the logger are static and shared by every instance,
 * while the listener and the loaded ad belong to each instance.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.mopub.common.ClientMetadata;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouAppiNativeLoader {
    private static final String AD_URL = "https://onlineapi.youappi.com/online";
    private static final YouAppiResponseParser responseParser = new YouAppiResponseParser();
    private static final String userAgent = System.getProperty("http.agent");
    /**
     * Ad requests declare a JSON body; click tracking sends only the user agent.
     */
    private static final Map<String, String> requestHeaders = new HashMap<>();
    private static final Map<String, String> trackingHeaders;
    private static volatile YouAppiLogger logger;

    static {
        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("User-Agent", userAgent);

        trackingHeaders = new HashMap<>();
        trackingHeaders.put("User-Agent", userAgent);
        logger = new NoOpLogger();
    }

    /**
     * Starts as the logging listener so a load without setListener still reports failures to the
     * system log.
     */
    private NativeAdListener listener = new LogLoadListener();
    /**
     * Null until a reply parses into an ad, and overwritten by each later reply, with null on no
     * fill.
     */
    private YouAppiNativeAd nativeAd;
    private Context context;

    public YouAppiNativeLoader(Context context) {
        this.context = context;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public YouAppiNativeAd getNativeAd() {
        return nativeAd;
    }



    public void requestAd(String accessToken, String placementId) {
        if (accessToken != null) {
            try {
                // toString(2) pretty-prints with two-space indents; a JSONException while building
                // or printing lands in the catch below as OTHER.
                String requestBody = buildRequestBody(accessToken, placementId).toString(2);
                HttpPostTask postTask = new HttpPostTask(AD_URL, requestBody, requestHeaders, 5000) {
                    @Override
                    protected void onPostExecute(Object result) {
                        // Runs on the main thread after the background work, with the result cast
                        // to the response text.
                        onResponse((String) result);
                    }

                    protected void onResponse(String response) {
                        try {
                            // A null ad means the reply held no 1200x627 creative and is reported
                            // as NO_FILL; a malformed reply throws and is reported as OTHER.
                            nativeAd = responseParser.parseNativeAd(response);
                            if (nativeAd != null) {
                                logger.log(LogLevel.INFO, "Native ad loaded: " + nativeAd.getTitle(), null);
                                listener.onLoaded(YouAppiNativeLoader.this);
                            } else {
                                logger.log(LogLevel.WARN, "No fill from YouAppi network", null);
                                listener.onLoadFailed(null, LoadError.NO_FILL);
                            }
                        } catch (Exception e) {
                            logger.log(LogLevel.ERROR, "YouAppi ad failed loading", e);
                            listener.onLoadFailed(e, LoadError.OTHER);
                        }
                    }

                    @Override
                    protected void logError(Exception error) {
                        super.logError(error);
                        logger.log(LogLevel.ERROR, "YouAppi ad failed loading due to network", error);
                        // SocketTimeoutException extends InterruptedIOException, so a timed-out
                        // request is reported as NETWORK_TIMEOUT and any other failure as
                        // NETWORK_FAILED.
                        if (error instanceof InterruptedIOException) {
                            listener.onLoadFailed(error, LoadError.NETWORK_TIMEOUT);
                        } else {
                            listener.onLoadFailed(error, LoadError.NETWORK_FAILED);
                        }
                    }
                };

                // Runs on the shared thread pool instead of AsyncTask's serial default executor.
                postTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (JSONException e) {
                logger.log(LogLevel.ERROR, "YouAppi ad failed due to response parsing", e);
                listener.onLoadFailed(e, LoadError.OTHER);
            }
        } else {
            logger.log(LogLevel.ERROR, "Missing access token", null);
            listener.onLoadFailed(null, LoadError.NO_TOKEN);
        }
    }

    public void notifyClick() {
        // Requires a loaded ad: nativeAd must be non-null, which holds only after a successful
        // parse.
        HttpGetTask getTask = new HttpGetTask(nativeAd.clickUrl, trackingHeaders, 5000) {
            @Override
            protected void onPostExecute(Object result) {
                // The GET task always yields null, so the response argument carries no data.
                onClickResponse((String) result);
            }

            protected void onClickResponse(String response) {
                logger.log(LogLevel.INFO, "YouAppi click notified", null);
            }

            @Override
            protected void logError(Exception error) {
                super.logError(error);
                logger.log(LogLevel.ERROR, "Failed notifying YouAppi click", error);
            }

            @Override
            protected void logUrl(String url) {
                super.logUrl(url);
                // Each hop of the click redirect chain is also reported at DEBUG level.
                logger.log(LogLevel.DEBUG, "Firing click event: " + url, null);
            }
        };

        getTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private JSONObject buildAdUnit(String placementId, String adType) throws JSONException {
        JSONObject adUnit = new JSONObject();
        // For example, placement "home" with size 1200x627 gives "home_1200x627", and a null
        // placement gives "native_1200x627".
        adUnit.put("ad_unit_id", (placementId == null ? "native" : placementId) + "_" + adType);
        adUnit.put("ad_unit_type", "image");
        adUnit.put("ad_unit_num", "1");

        JSONObject adProperties = new JSONObject();
        adProperties.put("image_dimensions", adType);

        adUnit.put("ad_properties", adProperties);

        return adUnit;
    }

    private String getAppPackageName() {
        return context.getApplicationContext().getPackageName();
    }

    private JSONObject buildRequestBody(String accessToken, String placementId) throws JSONException {
        ClientMetadata clientMetadata = ClientMetadata.getInstance();
        // A null id is passed to put unchanged, and org.json's put with a null value drops the
        // gaid key from the body.
        String gaId = clientMetadata.getDeviceId();
        if (gaId != null) {
            gaId = stripIdPrefix(gaId);
        }

        JSONObject rootObject = new JSONObject();
        rootObject.put("access_token", accessToken);
        rootObject.put("request_origin", "client");

        String appPackageName = getAppPackageName();
        JSONObject publisherInfoObject = new JSONObject();
        publisherInfoObject.put("app_id", appPackageName);
        // The package name fills both app_id and publisher_token.
        publisherInfoObject.put("publisher_token", appPackageName);
        rootObject.put("publisher_info", publisherInfoObject);

        JSONObject userInfoObject = new JSONObject();
        userInfoObject.put("platform", "android");
        userInfoObject.put("os_version", clientMetadata.getDeviceOsVersion());
        userInfoObject.put("platform", "android");
        userInfoObject.put("language", Locale.getDefault().getLanguage());
        userInfoObject.put("timezone", TimeZone.getDefault().getID());
        rootObject.put("user_info", userInfoObject);

        JSONObject userIdObject = new JSONObject();
        userIdObject.put("gaid", gaId);
        // user_id is nested inside user_info, not placed at the root.
        userInfoObject.put("user_id", userIdObject);

        JSONArray adUnits = new JSONArray();
        // Only one ad unit is requested, at 1200x627, the size the response parser selects.
        adUnits.put(buildAdUnit(placementId, "1200x627"));
        rootObject.put("ad_units", adUnits);
        return rootObject;
    }

    public void clearListener() {
        // Back to the default listener, since callbacks of a request in flight still call it.
        listener = new LogLoadListener();
    }

    // Drops everything up to and including the first ':' of the device id.
    private String stripIdPrefix(String gaId) {
        // indexOf returns -1 when there is no colon, so substring(0) keeps the whole id; "pre:123"
        // becomes "123".
        return gaId.substring(gaId.indexOf(":")+1);
    }
}
