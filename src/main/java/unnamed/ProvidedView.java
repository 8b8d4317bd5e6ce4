package unnamed;

import android.view.View;

/**
 * Banner of a network, as {@link AdNetworkAdapter#getProvidedView} returns it: holds the network's view.
 */
public class ProvidedView {

  /**
   * Not final, because destroy clears it.
   */
  private View view;

  public ProvidedView(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

  public void pause() {
  }

  public void resume() {
  }

  /**
   * Releases the view; subclasses destroy the network's ad first.
   */
  public void destroy() {
    // After destroy, getView returns null.
    view = null;
  }

  /**
   * Whether the host leaves the view in its parent instead of detaching it.
   */
  public boolean keepAttached() {
    // The default is false, so the host detaches the view.
    return false;
  }
}
