package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.view.AbstractAdClientView;

/**
 * Entry point for {@link NativeAdWrapper}, {@link InterstitialAd}, {@link RewardedAd} and {@link ProvidedAdView}
 * initialization.
 */
public interface AdNetworkProvider {

  /**
   * Native Ad entry point.
   * @param ad {@link AdClientNativeAd}.
   * @return Produces {@link NativeAdWrapper}.
   */
  NativeAdWrapper initNativeAdWrapper(@NonNull Context context, final AdClientNativeAd ad) throws Exception;

  /**
   * Banner entry point.
   * @param nativeView {@link AbstractAdClientView}.
   * @return Produces {@link ProvidedAdView}.
   */
  ProvidedAdView loadAd(final AbstractAdClientView nativeView, boolean allowSmartNetworkRotation);

  /**
   * Interstitial entry point.
   * @param nativeView {@link AbstractAdClientView}.
   * @return Produces {@link InterstitialAd}.
   */
  InterstitialAd loadInterstitial(Context context, final AbstractAdClientView nativeView);

  /**
   * Rewarded entry point.
   * @param nativeView {@link AbstractAdClientView}.
   * @return Produces {@link RewardedAd}
   */
  RewardedAd loadRewarded(Context context, AbstractAdClientView nativeView);
}
