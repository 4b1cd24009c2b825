/*
 * Hands back the VAST data already attached to the ad break's source instead of fetching it. It
 * fails with UNKNOWN_ERROR when there is no VAST data and with NO_AD when that data holds no ads.
 */
package melbevo

import adenums.AdErrorType as AdErrorCode
import app.ads3.AdBreak

class AdSourceVastAdFetcher : ads.vast.VastAdFetcher {
    override fun getVASTAd(adBreak: AdBreak, listener: ads.vast.VastAdFetcher.VastFetchListener) {
        if (adBreak.adSource?.vastAdData != null && !adBreak.adSource?.vastAdData?.ads.isNullOrEmpty()) {
            listener.onVastFetchSuccess(adBreak.adSource!!.vastAdData!!)
        } else if (adBreak.adSource?.vastAdData == null) {
            listener.onVastFetchError(AdErrorCode.UNKNOWN_ERROR, "No vast ad to play for $adBreak")
        } else {
            listener.onVastFetchError(AdErrorCode.NO_AD, "No ad to play for $adBreak")
        }
    }
}
