/*
 * Base for network adapters. The public load methods log and delegate to per-format factory
 * methods that subclasses override. Banner, interstitial and rewarded loads require an Activity
 * context and turn any factory exception into a logged error with a null result. The native path
 * logs and rethrows instead. Only getProvidedView is abstract; the other factories return null
 * unless overridden, so a format a network does not supply yields null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdNetworkAdapter implements NetworkSupport {

  protected AdNetwork adNetwork;

  protected AdNetworkAdapter(AdNetwork adNetwork) {
    this.adNetwork = adNetwork;
  }

  @Override
  public ProvidedView loadAd(AbstractAdClientView adClientView, boolean allowSmartNetworkRotation) {
    Context context = adClientView.getContext();
    AdType type = adClientView.getAdType();

    // Banner loads check the view's own context, so a view created with an application context
    // gets null here.
    if (!(context instanceof Activity)) {
      AdClientLog.e("AdClientSDK", "Argument must be activity context", null);
      return null;
    }

    AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new ad...");

    try {
      // Exceptions from the subclass are logged and swallowed, so a caller sees null both for a
      // rejected context and for a failed load.
      return getProvidedView(context, type, adClientView, allowSmartNetworkRotation);
    } catch (Exception e) {
      AdClientLog.e("AdClientSDK", "Error occurred while retrieving ad.", e);
    }

    return null;
  }

  @Override
  public ProvidedInterstitial loadInterstitial(Context context, final AbstractAdClientView adClientView) {
    // Here the separately passed context is checked, not the view's.
    if (!(context instanceof Activity)) {
      AdClientLog.e("AdClientSDK", "Argument must be activity context", null);
      return null;
    }

    AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new interstitial...");

    try {
      return getProvidedInterstitial(context, adClientView);
    } catch (Exception e) {
      AdClientLog.e("AdClientSDK", "Error occurred while retrieving ad.", e);
    }

    return null;
  }

  @Override
  public ProvidedRewarded loadRewarded(Context context, AbstractAdClientView adClientView) {
    if (!(context instanceof Activity)) {
      AdClientLog.e("AdClientSDK", "Argument must be activity context", null);
      return null;
    }

    AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new rewarded video...");

    try {
      return getProvidedRewarded(context, adClientView);
    } catch (Exception e) {
      AdClientLog.e("AdClientSDK", "Error occurred while retrieving ad.", e);
    }

    return null;
  }

  @Override
  public NativeAdNetworkSupport initNativeAdWrapper(@NonNull Context context, final AdClientNativeAd ad) throws Exception {
    AdClientLog.d("AdClientSDK", "(" + this.getClass().getSimpleName() + ") Loading new native ad...");

    try {
      return getProvidedNativeAd(context, ad);
    } catch (Exception e) {
      AdClientLog.e("AdClientSDK", "Error occurred while retrieving ad.", e);
      // Unlike the other formats, native-ad callers receive the exception and must handle the
      // failure themselves.
      throw e;
    }
  }

  /**
   * Creates the banner view of this network.
   * @throws Exception Passed on to {@link #loadAd(AbstractAdClientView, boolean)}, which logs it.
   */
  public abstract ProvidedView getProvidedView(Context context, AdType type, final AbstractAdClientView adClientView,
          boolean allowSmartNetworkRotation) throws Exception;

  /**
   * Creates the {@link NativeAdNetworkSupport} of this network; returns null by default.
   * @throws Exception Rethrown by {@code initNativeAdWrapper()} as it is.
   */
  public NativeAdNetworkSupport getProvidedNativeAd(@NonNull Context context, @NonNull final AdClientNativeAd ad) throws Exception {
    return null;
  }

  /**
   * Default for networks without interstitials; loadInterstitial then returns null.
   */
  public ProvidedInterstitial getProvidedInterstitial(Context context, AbstractAdClientView adView) throws Exception {
    return null;
  }

  /**
   * Default for networks without rewarded video; loadRewarded then returns null.
   */
  public ProvidedRewarded getProvidedRewarded(Context context, AbstractAdClientView adView) throws Exception {
    return null;
  }

  protected static String getAdNetworkParameter(JSONObject params, AdParameter param) throws JSONException {
    // JSONObject.getString throws JSONException when the key is absent, so a missing network
    // parameter fails the caller.
    return params.getString(param.getValue());
  }
}
