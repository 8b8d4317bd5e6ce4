package unnamed;

/**
 * The rewarded ad of a network, as {@link AdNetworkAdapter#getProvidedRewarded} returns it. It keeps the network's
 * object (an ad or a listener), which no view is made for.
 */
public abstract class ProvidedRewarded {

  /**
   * Kept so that the network's object lives as long as this wrapper does.
   */
  private final Object ad;

  public ProvidedRewarded(Object ad) {
    this.ad = ad;
  }

  public abstract void showAd();

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
