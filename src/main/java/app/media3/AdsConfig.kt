/*
 * Declares the nullable ad URL and VMAP values that subclasses must supply.
 */
package app.media3

abstract class AdsConfig {

    abstract val adsURL: String?

    abstract val adsVMAP: String?
}
