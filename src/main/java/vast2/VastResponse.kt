/*
 * Root of a parsed VAST response: version string, ads and response-level error URLs.
 */
package vast2

class VastResponse {
    var version: String? = null
    var ads: List<Ad>? = null
    var errorUrls:List<String>? = null

    companion object
}
