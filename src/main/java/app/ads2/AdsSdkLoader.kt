/*
 * Initializes the mobile ads SDK once and remembers the outcome, so later calls answer the
 * listener at once with the cached result, even a failure, without retrying.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.MobileAds

object AdsSdkLoader {

  private var adsSdkInitialized: Boolean? = null


  fun loadAdsSDK(context: Context, listener: (Boolean) -> Unit) {
    if (adsSdkInitialized != null) {
      listener(adsSdkInitialized!!)
      return
    }

    try {
      MobileAds.initialize(context)
      adsSdkInitialized = true
      listener(true)
    } catch (throwable: Throwable) {
      adsSdkInitialized = false
      listener(false)
    }
  }
}
