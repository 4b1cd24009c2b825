/*
 * Holds two optional strings, customAd and type, both null until assigned.
 */
package app.ads3

class CustomAdData {
    var customAd: String? = null
    var type: String? = null
}
