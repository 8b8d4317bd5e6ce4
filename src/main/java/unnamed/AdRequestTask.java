/*
 * Performs one native ad request for an AdClientNativeAd when run. run() builds the URL, fetches
 * it with an HTTP GET and parses a JSON reply into an AdContent held in the content field. The
 * reply's type then picks the path: an appNetwork reply goes through handleResponse, initAdNetwork
 * and createNetworkSupport to mountAd, which posts the adapter set-up through postRunnable. Each
 * failure path passes a message to nativeAd.a, and most also record an AdEventType statistic.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.adclient.android.sdk.managers.HttpFacade;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.util.Util;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestTask implements Runnable {
    private Context context;
    private AdClientNativeAd nativeAd;
    /**
     * Set by run() from the parsed reply before handleResponse is called, and read by
     * initAdNetwork for its beacons; it stays null when the request fails or the reply is empty or
     * not JSON.
     */
    private AdContent content;

    public AdRequestTask(Context context, AdClientNativeAd nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // The placement key and forced banner ID from the ad's parameters go to nativeAd.b()
        // before the network check; once a reply is parsed, its bannerId goes through the same
        // call.
        nativeAd.b().b((String) nativeAd.getParamParser().a().get(ParamsType.AD_PLACEMENT_KEY));
        nativeAd.b().a((String) nativeAd.getParamParser().a().get(ParamsType.ADSERVING_FORCE_BANNER_ID));
        String connectionParams = Util.getConnectionParamsIfOnline(context);
        String requestUrl;
        final String response;
        if (null == connectionParams) {
            nativeAd.a(context, 5, "No network connection detected.", null, true);
        } else {
            requestUrl = buildRequestUrl(connectionParams);
            try {
                response = fetchResponse(requestUrl);
                // A null json sends the raw text on below and takes the empty-response branch with
                // code 3, even when the text is not empty.
                final JSONObject json = Util.testJSON(response);
                // json.toString() is posted when parsing succeeded, the raw response otherwise;
                // response is final and assigned once so the anonymous Runnable can capture it.
                this.nativeAd.postRunnable(this.context, new Runnable() {
                    @Override
                    public void run() {
                        nativeAd.a(context, json == null ? response : json.toString());
                    }
                });
                if (response.length() > 0 && json != null) {
                    AdClientLog.d("AdClientSDK", "Response: " + response);
                    this.content = new NativeAdResponseParser(json).parse();
                    nativeAd.a(this.content);
                    nativeAd.b().a(String.valueOf(this.content.getBannerId()));
                    // Comparing the literal first means a null type cannot throw; a missing type
                    // key arrives as "unknown" from the parser and, like any other unlisted type,
                    // syncs no-impression beacons and reports code 6.
                    if ("error".equals(this.content.getType())) {
                        BeaconSynchronizer.syncNoImpressionBeacons(context, nativeAd.a(), this.content.getBeacons());
                        nativeAd.a(context, 6, this.content.getMessage(), null, true);
                    } else if ("native".equals(this.content.getType())) {
                        nativeAd.a(context, "Ad loaded successful", true);
                    } else if ("appNetwork".equals(this.content.getType())) {
                        handleResponse(this.content.getNetworkName(), this.content.getNetworkParameters());
                    } else {
                        BeaconSynchronizer.syncNoImpressionBeacons(context, nativeAd.a(), this.content.getBeacons());
                        String errMsg = "Unknown response type from server: " + this.content.getType();
                        nativeAd.a(context, 6, errMsg, null, true);
                    }
                } else {
                    nativeAd.a(context, 3, "Empty response received from " + requestUrl, null, true);
                }
            } catch (Throwable e) {
                String errMsg = "Cannot perform get request to " + requestUrl;
                // Any Throwable from the try lands here; a message containing "timed out" is
                // recorded as STATISTIC_ERROR_009, anything else, a null message included, as
                // STATISTIC_ERROR_007, and both then report code 6 with the exception.
                if (null != e.getMessage() && e.getMessage().contains("timed out")) {
                    nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_009, e.getMessage());
                } else {
                    nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_007, e.getMessage());
                }
                nativeAd.a(context, 6, errMsg, e, true);
            }
        }
    }

    /**
     * For a string B from nativeAd.i() and parameters P the result starts with B&P, followed by
     * whatever DeviceIdHelper appends to the same builder.
     */
    private String buildRequestUrl(String connectionParams) {
        StringBuilder urlBuilder = new StringBuilder(nativeAd.i());
        urlBuilder.append("&").append(connectionParams);
        DeviceIdHelper.appendDeviceIds(context, urlBuilder);
        return urlBuilder.toString();
    }

    /**
     * STATISTIC_AD_REQUEST is recorded before sending, so a request that then fails is still
     * counted. An IOException from HttpFacade propagates to the catch in run().
     */
    private String fetchResponse(String requestUrl) throws IOException {
        AdClientLog.d("AdClientSDK", "Reloading " + requestUrl);
        nativeAd.b().a(context, AdEventType.STATISTIC_AD_REQUEST);
        HttpGet request = new HttpGet(requestUrl);
        request.addHeader("X-Screen-Width", String.valueOf(0));
        request.addHeader("X-Screen-Height", String.valueOf(0));
        request.addHeader("X-Requested-With", context.getPackageName());
        request.addHeader("Accept", "application/json");
        return HttpFacade.execute(context.getApplicationContext(), request);
    }

    private void handleResponse(String networkName, JSONObject jsonResult) {
        AdNetwork network = null;
        boolean isOpportunityToAdSentForThisNetwork;
        try {
            // valueOf throws on a name it does not know, and also on null.
            network = AdNetwork.valueOf(networkName);
            nativeAd.a(network);
        } catch (Exception e) {
            // A non-null name matching no constant returns at once. A null name falls through with
            // network still null, so the null-network branch below also reports it and records
            // STATISTIC_ERROR_003.
            if (networkName != null) {
                String errorMessage = "Unknown Ad Source: " + networkName;
                AdClientLog.w("AdClientSDK", errorMessage, null);
                nativeAd.a(context, 6, errorMessage, null, false);
                return;
            } else {
                String errorMessage = e == null ? "Unknown error" : e.getMessage();
                AdClientLog.e("AdClientSDK", errorMessage, e);
                isOpportunityToAdSentForThisNetwork = e.getMessage().contains("No value for AD_NETWORK");
                if (!isOpportunityToAdSentForThisNetwork) {
                    nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_006, e == null ? "" : e.getMessage());
                }
            }
        }
        try {
            if (network != null) {
                AdClientLog.d("AdClientSDK", "Response from mobile advertising network");
                // getApiLevel() is a minimum: a network needing 21 on a device at 19 is excluded
                // with a message and nothing is initialised, while 19 on a device at 21 proceeds.
                if (network.getApiLevel() <= android.os.Build.VERSION.SDK_INT) {
                    try {
                        initAdNetwork(network, jsonResult);

                    } catch (Throwable e) {
                        AdClientLog.e("AdClientSDK", e.getMessage(), e);
                        nativeAd.a(context, 6,
                                "Error while init network " + networkName, e, false);
                    }
                } else {
                    String errorMessage = "Required API level for " + network.name() +
                            " is " + network.getApiLevel() +
                            " found " + android.os.Build.VERSION.SDK_INT +
                            ".Excluding Ad Source...";
                    AdClientLog.w("AdClientSDK", errorMessage, null);
                    nativeAd.a(context, 6, errorMessage, null, false);
                }
            } else {
                nativeAd.a(context, 6, "Error while displaying new ad with relayed content.", null, false);
                nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_003, null);
            }
        } catch (Throwable e) {
            nativeAd.a(context, 6, "Error while processing server response", e, false);
            nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_004, e.getMessage());
        }
    }

    private void initAdNetwork(AdNetwork network, JSONObject jsonResult) throws JSONException {
        NetworkSupport support;
        support = createNetworkSupport(network, jsonResult);
        if (support != null) {
            // Ad-opportunity beacons are synced before mounting and only once an adapter exists.
            // This reads this.content, which run() sets before calling here.
            BeaconSynchronizer.syncAdOpportunityBeacons(context, nativeAd.a(), content.getBeacons());
            mountAd(support);
        } else {
            Log.e("AdClientSDK", "Error while preparing provided view, support adnetwork == null.");
            nativeAd.a(context, 6, "Error while preparing provided view, support adnetwork == null.", null, false);
            nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_002, "Error while preparing provided view, support adnetwork == null.");
        }
    }

    /**
     * Logs and rethrows, and handleResponse's inner catch turns the failure into an init error.
     * Rethrowing the Exception-typed e compiles under throws JSONException because Java's precise
     * rethrow limits it to the checked exceptions the try body can throw.
     */
    private NetworkSupport createNetworkSupport(AdNetwork network, JSONObject jsonResult) throws JSONException {
        try {
            return network.createAdapter(jsonResult);
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "Exception obtaining ad network support", e);
            throw e;
        }
    }

    private void mountAd(final NetworkSupport support) {
        final Runnable mount = new Runnable() {

            @Override
            public void run() {
                try {
                    nativeAd.b().a(context, AdEventType.STATISTIC_EVENT_AD_AO);
                    NativeAdNetworkSupport nativeAdSupport = support.initNativeAdWrapper(context, nativeAd);
                    // The wrapper is passed to nativeAd.a before load(context) is called; when
                    // required views are missing it is neither passed nor loaded, and
                    // STATISTIC_ERROR_002 is recorded.
                    if (nativeAdSupport.isRequiredViewsPresent()) {
                        nativeAd.a(nativeAdSupport);
                        nativeAdSupport.load(context);
                    } else {
                        Log.d("AdClientSDK", "Error while preparing native ad. Required views not present.");
                        nativeAd.a(context, 6, "Error while preparing native ad. Required views not present.", null, false);
                        nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_002, "Error while preparing native ad. Required views not present.");
                    }
                } catch (NoClassDefFoundError e) {
                    nativeAd.a(context, 6,
                            "Not found required library class for displaying ad response: " +
                                    "check your libraries configuration and their respective versions.", e, false);
                    nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_001, e.getMessage());
                } catch (Throwable e) {
                    AdClientLog.e("AdClientSDK", "Error while preparing native ad.", e);
                    nativeAd.a(context, 6, "Error while preparing native ad.", e, false);
                    nativeAd.b().a(context, AdEventType.STATISTIC_ERROR_002, e.getMessage());
                }
            }
        };
        AdClientLog.d("AdClientSDK", "Mounting ad on current view");
        nativeAd.postRunnable(context, mount);
    }
}
