/*
 * Keeps loaded AdClientNativeAd objects cached, starting new loads only while fewer than
 * getPreloadCount() are held. load() stores the context and params, clears the cache and starts a
 * load. The shared adListener caches each loaded ad, notifies the AdLoadListener and tries the
 * next load, while failures post retryTask with growing delays. pollAd() hands out the oldest
 * fresh ad. retryTask and the listener reuse the stored context and params, so load() comes before
 * pollAd().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.ClientNativeAdListener;
import com.adclient.android.sdk.type.ParamsType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeAdPreloader {
	private static final int[] RETRY_DELAYS_MS = {
            1000,
            3000,
            5000,
            25000,
            60000,
            300000
	};

	class CacheEntry<T> {
		@NonNull final T ad;
		long loadTime;

		CacheEntry(@NonNull T ad) {
			this.ad = ad;
			this.loadTime = SystemClock.uptimeMillis();
		}
	}

	/**
	 * new Handler() in the public constructor binds to the calling thread's Looper, so the
	 * preloader must be created on a thread that has one; retryTask runs on that thread.
	 */
	@NonNull private final Handler handler;
	private int retryIndex;
	private int loadedCount;
	private boolean retryScheduled;
	private boolean loading;
	@NonNull private final List<CacheEntry<AdClientNativeAd>> ads;
	/**
	 * Cache capacity checked by startLoad; with 1, a new load starts only when the cache is empty.
	 */
	public int getPreloadCount() { return 1; }

	@NonNull private final Runnable retryTask;
	@Nullable private AdLoadListener listener;
	@NonNull private final ClientNativeAdListener adListener;

    private AdClientNativeAdRenderer renderer;
    public void setRenderer(AdClientNativeAdRenderer renderer) {
        this.renderer = renderer;
    }
    private HashMap<ParamsType, Object> params;
    private Context context;

    private void advanceRetry() { if (retryIndex < RETRY_DELAYS_MS.length - 1) retryIndex++; }
	private void resetRetry() { retryIndex = 0; }
	private int getRetryDelay() {
		if (retryIndex >= RETRY_DELAYS_MS.length) retryIndex = RETRY_DELAYS_MS.length - 1;
		return RETRY_DELAYS_MS[retryIndex];
	}

	public NativeAdPreloader() {
		this(new ArrayList<CacheEntry<AdClientNativeAd>>(1), new Handler());
	}

	private NativeAdPreloader(@NonNull List<CacheEntry<AdClientNativeAd>> ads, @NonNull Handler handler) {
		this.ads = ads;
		this.handler = handler;

		retryTask = new Runnable() {
			@Override
			public void run() {
				retryScheduled = false;
				startLoad(context, createAd(context, params));
			}
		};
		adListener = new ClientNativeAdListener() {
			@Override
			public void onFailedToReceiveAd(AdClientNativeAd clientNativeAd, boolean visible) {
				loading = false;
				// retryIndex is advanced before the delay is read, so successive failures wait
				// 3000, 5000, 25000, 60000 and 300000 ms; the sixth failure in a row resets the
				// index to 0 and schedules nothing, leaving the next attempt to pollAd().
				if (retryIndex < RETRY_DELAYS_MS.length - 1) {
					advanceRetry();
					retryScheduled = true;
					handler.postDelayed(retryTask, getRetryDelay());
				} else {
					resetRetry();
				}
			}

			@Override
			public void onReceivedAd(AdClientNativeAd clientNativeAd, boolean visible) {
			}

			@Override
			public void onLoadingAd(AdClientNativeAd clientNativeAd, String url, boolean visible) {
				if (clientNativeAd == null) {
					return;
				}
				// Only a callback whose ad reports isAdLoaded() counts as success: it clears
				// loading, resets the backoff and caches the ad with the current uptime.
				if (!clientNativeAd.isAdLoaded()) {
					return;
				}
				loading = false;
				loadedCount++;
				resetRetry();
				ads.add(new CacheEntry<AdClientNativeAd>(clientNativeAd));
				// The listener fires only when the cache goes from empty to one ad; the startLoad
				// that follows returns at once while the cache is full.
				if (ads.size() == 1 && listener != null) {
					listener.onAdReady();
				}
                startLoad(context, createAd(context, params));
			}

			@Override
			public void onClickedAd(AdClientNativeAd clientNativeAd, boolean visible) {
			}
		};

		loadedCount = 0;
		resetRetry();
	}

	public AdClientNativeAdRenderer getRenderer() {
		return renderer;
	}

	public void setListener(@Nullable AdLoadListener listener) {
		this.listener = listener;
	}

	public void load(@NonNull Activity activity, @NonNull HashMap<ParamsType, Object> params) {
        context = activity;
        this.params = params;
        resetAndLoad(activity, createAd(activity, params));
	}

    private AdClientNativeAd createAd(Context context, HashMap<ParamsType, Object> params) {
        AdClientNativeAd ad = new AdClientNativeAd(context);
        ad.setConfiguration(context, params);
        ad.setClientNativeAdListener(adListener);
        ad.setRenderer(renderer);
        return ad;
    }

    private void resetAndLoad(Context context, AdClientNativeAd nativeAd) {
		clear();
		startLoad(context, nativeAd);
	}

	public void clear() {
		for (CacheEntry<AdClientNativeAd> cacheEntry : ads) {
			cacheEntry.ad.destroy();
		}
		ads.clear();
		// Runnables posted with post or postDelayed carry what 0, so this also removes a pending
		// retryTask; its flag is reset with it, or pollAd() would never load again.
		handler.removeMessages(0);
		retryScheduled = false;
		loading = false;
		loadedCount = 0;
		resetRetry();
	}

	@Nullable
	public AdClientNativeAd pollAd() {
		final long now = SystemClock.uptimeMillis();
		// retryTask is posted before the cached ad is removed, but it runs later on the handler,
		// so with the single slot now empty startLoad begins a fresh load. Expiry uses
		// uptimeMillis, which does not advance while the device is in deep sleep.
		final boolean shouldStartRetry = !loading && !retryScheduled;
		if (shouldStartRetry) {
			handler.post(retryTask);
		}
		// cached ads expire after 15 minutes
		while (!ads.isEmpty()) {
			final CacheEntry<AdClientNativeAd> ad = ads.remove(0);
			// Expired ads (900000 ms is 15 min) are destroyed and dropped. The first fresh ad is
			// removed and returned.
			if (now - ad.loadTime < 900000L) {
				return ad.ad;
			}
			ad.ad.destroy();
		}
		return null;
	}

    private void startLoad(Context context, AdClientNativeAd ad) {
		if (loading || ad == null) {
			return;
		}
		if (ads.size() >= getPreloadCount()) {
			return;
		}
		loading = true;
		ad.load(context);
	}

	public interface AdLoadListener {
		void onAdReady();
	}
}
