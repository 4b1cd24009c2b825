package ads.vast

import app.ads3.AdBreak
import adenums.AdErrorType as AdErrorCode
import vast2.VastResponse

/**
 * Interface to abstract our VAST ad fetch operations
 */
interface VastAdFetcher {

    /**
     * Fetches the VAST Ad for the given ad break and reports the result to the listener
     */
    fun getVASTAd(vastAdBreak: AdBreak, vastFetchListener: VastFetchListener)

    /**
     * Interface definition for vast fetch listener.
     */
    interface VastFetchListener {

        /**
         * Invoked when VAST Fetch has error
         */
        fun onVastFetchError(adError: AdErrorCode, description: String)

        /**
         * Invoked when VAST Fetch is successful
         */
        fun onVastFetchSuccess(vastResponse: VastResponse)
    }
}
