package app.ads;

import com.google.android.gms.ads.internal.client.AdListenerDelegate;

public final class AdListenerHolder {

  // Lock object for any changes to the ad listener.
  private final Object lock = new Object();
  /**
   * Read and written only under lock, so a get on another thread sees the latest set.
   */
  private AdListenerDelegate adListener;

  /** Sets an ad listener instance. */
  public final void setAdListener(AdListenerDelegate adListener) {
    synchronized (lock) {
      this.adListener = adListener;
    }
  }

  /** Gets the ad listener instance. */
  public final AdListenerDelegate getAdListener() {
    synchronized (lock) {
      return adListener;
    }
  }
}
