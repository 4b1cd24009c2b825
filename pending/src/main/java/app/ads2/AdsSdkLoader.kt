package app.ads2

import android.content.Context
import We.h_2

object AdsSdkLoader {

  private var adsSdkInitialized: Boolean? = null


  fun loadAdsSDK(context: Context, listener: (Boolean) -> Unit) {
    // The first outcome, success or failure, is cached. Later calls report it without trying
    // again.
    if (adsSdkInitialized != null) {
      listener(adsSdkInitialized!!)
      return
    }

    try {
      h_2.a(context)
      adsSdkInitialized = true
      listener(true)
    } catch (throwable: Throwable) {
      adsSdkInitialized = false
      listener(false)
    }
  }
}
