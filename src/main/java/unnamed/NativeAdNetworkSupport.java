package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdView;

/**
 * Native ad support abstract class. Expand this to add support for your networks and viewAssets that are not currently supported by AdClient.
 * The network fills the asset maps, click URL and impression or click flags on the ad it is
 * given. A subclass supplies render, load and the minimal-show-time check.
 */
public abstract class NativeAdNetworkSupport {
	/**
	 * Guarded by impressionLock, because support networks may set and read it from other threads.
	 */
	private boolean impressionsSent;
	private final Object impressionLock = new Object();
	private boolean hasPrivacyIcon = false;

	/**
	 * Current native ad instance.
	 */
	protected AdClientNativeAd nativeAd;

	/**
	 * NativeAdNetworkSupport constructor.
	 *
	 * @param context  Context.
	 * @param nativeAd Current native ad instance.
	 * @throws Exception If setup failed.
	 */
	public NativeAdNetworkSupport(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
		this.nativeAd = nativeAd;
	}

	/**
	 * Called by a Native Ad network to add a text to the asset map.
	 *
	 * @param key   Asset name.
	 * @param asset Asset text.
	 */
	public void addTextAsset(String key, String asset) {
		this.nativeAd.a(key, asset);
	}

	/**
	 * Called by a Native Ad network to add an image to the asset map.
	 *
	 * @param key   Asset name.
	 * @param asset Asset image.
	 */
	public void addImageAsset(String key, AdImage asset) {
		this.nativeAd.a(key, asset);
	}

	/**
	 * Called by a Native Ad network to set the click url.
	 *
	 * @param clickUrl the click url.
	 */
	public void setClickUrl(String clickUrl) {
		this.nativeAd.a(clickUrl);
	}

	/**
	 * Sets a new native ad instance.
	 *
	 * @param nativeAd Native ad instance.
	 */
	void setNativeAd(AdClientNativeAd nativeAd) {
		// This swaps the ad that all later asset and flag calls go to.
		this.nativeAd = nativeAd;
	}

	public AdClientNativeAd getNativeAd() {
		return this.nativeAd;
	}

	/**
	 * Renders ad's views using {@link #render(AdClientNativeAdView)} implemented in networks support classes.
	 *
	 * @param adView NativeView that contains related assets.
	 */
	public void renderViewBySupportNetwork(@NonNull AdClientNativeAdView adView) {
		render(adView);
	}

	/**
	 * Called by a Native Ad network to initiate rendering of its ad view to AdClient ad view. Expand this class and use this method to set your network's view assets to match AdClient's view.
	 *
	 * @param adView NativeView that contains related assets.
	 */
	protected abstract void render(@NonNull AdClientNativeAdView adView);

	/**
	 * Default implementation does nothing.
	 *
	 * @param adView NativeView that contains related assets.
	 */
	public synchronized void sendImpressionsFromSupportNetwork(@NonNull AdClientNativeAdView adView) {
	}

	/**
	 * Called by a Native Ad network to set the ad minimal time shown status.
	 *
	 * @param shown True if minimal time is reached.
	 */
	public void setShowedMinimalTimeFromSupportNetwork(boolean shown) {
		nativeAd.a(shown);
	}

	/**
	 * Called by a Native Ad network to set the impressions sent status.
	 *
	 * @param sent True if impressions are sent.
	 */
	public void setImpressionsSentBySupportNetwork(boolean sent) {
		synchronized (impressionLock) {
			impressionsSent = sent;
		}
	}

	public boolean isImpressionsSentBySupportNetwork() {
		synchronized (impressionLock) {
			return impressionsSent;
		}
	}

	/**
	 * Gets the clicks sent status of the ad network.
	 *
	 * @return True if clicks are sent or there is no native ad.
	 */
	public boolean isClicksSentBySupportNetwork() {
		// With no native ad, this reports clicks as already sent.
		return nativeAd == null || nativeAd.h();
	}

	public void setClicksSentBySupportNetwork(boolean sent) {
		if (nativeAd != null) {
			// When there is no native ad, the call does nothing.
			nativeAd.b(sent);
		}
	}

	/**
	 * Set the status of network's privacyIcon.
	 *
	 * @param has True if ad network shows it own privacy icon.
	 */
	protected void setSupportNetworkHasPrivacyIcon(boolean has) {
		hasPrivacyIcon = has;
	}

	/**
	 * Gets the status of network's privacyIcon.
	 *
	 * @return True if ad network shows it own privacy icon.
	 */
	public boolean isHasSupportNetworkPrivacyIcon() {
		return hasPrivacyIcon;
	}

    /**
     * Called to check whether the views required by the ad network are present. If not, the ad is not loaded.
     * <p>
     * Default implementation returns true.
     *
     * @return True if all views that are required by ad network are present. Otherwise false.
     */
    public boolean isRequiredViewsPresent() {
        return true;
    }

    /**
     * Called by an enclosing class to load a native ad related element.
     *
     * @param context Context.
     * @throws Exception Thrown when ad loading failed.
     */
    public abstract void load(@NonNull Context context) throws Exception;

    /**
     * Method to destroy related native ad module.
     * <p/>
     * Default implementation does nothing.
     */
    public void destroy() {
    }

    /**
     * Pauses the related native ad module.
     * <p/>
     * Default implementation does nothing.
     */
    public void pause() {
    }

    /**
     * Resumes the related native ad module.
     * <p/>
     * Default implementation does nothing.
     */
    public void resume() {
    }

    /**
     * Called by AdClient ad view to check that expected show time of network's ad is reached or not.
     *
     * @return True when expected show time of network's ad is reached.
     */
    public abstract boolean waitForShowedMinimalTimeFromSupportNetwork();

}
