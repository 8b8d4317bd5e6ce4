package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Entry point for {@link NativeAdNetworkSupport}, {@link ProvidedInterstitial}, {@link ProvidedRewarded} and {@link ProvidedView}
 * initialization.
 */
public interface NetworkSupport {

  /**
   * Native Ad entry point.
   * @param ad {@link AdClientNativeAd}.
   * @return Produces {@link NativeAdNetworkSupport}.
   */
  NativeAdNetworkSupport initNativeAdWrapper(@NonNull Context context, final AdClientNativeAd ad) throws Exception;

  /**
   * Banner entry point.
   * @param adClientView {@link AbstractAdClientView}.
   * @return Produces {@link ProvidedView}.
   */
  ProvidedView loadAd(final AbstractAdClientView adClientView, boolean allowSmartNetworkRotation);

  /**
   * Interstitial entry point.
   * @param adClientView {@link AbstractAdClientView}.
   * @return Produces {@link ProvidedInterstitial}.
   */
  ProvidedInterstitial loadInterstitial(Context context, final AbstractAdClientView adClientView);

  /**
   * Rewarded entry point.
   * @param adClientView {@link AbstractAdClientView}.
   * @return Produces {@link ProvidedRewarded}
   */
  ProvidedRewarded loadRewarded(Context context, AbstractAdClientView adClientView);
}
