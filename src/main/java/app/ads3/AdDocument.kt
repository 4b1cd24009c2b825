/*
 * Holds a list of ad breaks and a version string, both null until set.
 */
package app.ads3

class AdDocument {
    var adBreaks: List<AdBreak>? = null
    var version: String? = null

    companion object {

    }
}
