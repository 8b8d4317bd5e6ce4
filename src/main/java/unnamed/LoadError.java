package unnamed;

/**
 * Failure reasons the loader passes to NativeAdListener.onLoadFailed.
 */
public enum LoadError { OTHER, NETWORK_TIMEOUT, NETWORK_FAILED, NO_FILL, NO_TOKEN }
