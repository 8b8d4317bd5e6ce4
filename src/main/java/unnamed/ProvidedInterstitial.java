package unnamed;

/**
 * The interstitial of a network, as {@link AdNetworkAdapter#getProvidedInterstitial} returns it. It keeps the network's
 * object (an ad or a listener), which no view is made for.
 */
public abstract class ProvidedInterstitial {

  /**
   * Held so that the network's object stays referenced as long as this wrapper.
   */
  private final Object ad;

  public ProvidedInterstitial(Object ad) {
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
