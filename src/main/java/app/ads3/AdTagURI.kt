package app.ads3

/**
 * Represents the <AdTagURI> element in a VAST Ad.
 */
class AdTagURI {
    /**
     * Both fields stay null until set; this class requires neither.
     */
    var templateType: String? =null// Corresponds to the 'templateType' attribute.
    var url: String? = null // The URL of the VAST document.
    companion object {

    }
}
