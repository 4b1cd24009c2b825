package app.ads;

import com.google.android.gms.ads.LoadAdError;

/**
 * Callback for loading ads.
 *
 * @param <AdT> the type of the loaded ad.
 */
public abstract class AdLoadCallback<AdT> {

  /**
   * Called when an ad is successfully loaded.
   *
   * @param ad The object that was loaded as a result of the ad request.
   */
  public void onAdLoaded(AdT ad) {}

  /**
   * Called when an ad request fails.
   *
   * @param adError error details.
   */
  public void onAdFailedToLoad(LoadAdError adError) {}
}
