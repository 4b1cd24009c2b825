package app.ads3

import vast2.VastResponse

/**
 * Represents the <Ad> element in a VAST document.
 */
class Ad {
    var id: String? = null
    var allowMultipleAds: Boolean = true // Defaults to 'true'.
    var followRedirects: Boolean? = null // 'null' when no instruction is specified.

    // VAST ad can either be a URI to a VAST document or embedded XML.
    var adTagURI: AdTagURI? = null
    /**
     * Nothing here stops both adTagURI and vastAdData from being set at once.
     */
    var vastAdData: VastResponse? = null

    var customAdData: CustomAdData? = null;

    companion object {

    }
}
