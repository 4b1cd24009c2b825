package app.ads;

import com.google.android.gms.ads.AdError;

/** Callback to be notified of events during a full screen ad's life cycle. */
public abstract class FullScreenContentCallback {
  /**
   * Called when ad failed to show full screen content.
   */
  public void onAdFailedToShowFullScreenContent(AdError adError) {}
  /**
   * Called when ad showed the full screen content.
   */
  public void onAdShowedFullScreenContent() {}

  /**
   * Called when ad dismissed full screen content.
   */
  public void onAdDismissedFullScreenContent() {}

  /**
   * Called when an impression is recorded for an ad.
   */
  public void onAdImpression() {}

  /**
   * Called when a click is recorded for an ad.
   */
  public void onAdClicked() {}
}
