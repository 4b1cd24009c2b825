package ads5

import app.ads3.AdDocument
import autosuggest.AutoSuggestDao
import aderror.AdErrorCode

/**
 * Defines a requester which would request ads
 */
interface AdRequester<T : AutoSuggestDao> {
    /**
     * To request Ads
     * @param requestModel request model to get required data
     * @param onSuccess onSuccess on Ad Fetch with AdDocument
     * @param onError called when the ad request fails, with an error code and a message
     */
    fun requestAds(
        requestModel: T,
        onSuccess: (AdDocument) -> Unit,
        onError: (AdErrorCode, String) -> Unit
    )
}
