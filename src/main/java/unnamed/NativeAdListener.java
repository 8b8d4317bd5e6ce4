package unnamed;

/**
 * Callbacks the loader invokes when an ad request succeeds or fails.
 */
public interface NativeAdListener {
    void onLoaded(YouAppiNativeLoader loader);

    void onLoadFailed(Exception error, LoadError errorCode);
}
