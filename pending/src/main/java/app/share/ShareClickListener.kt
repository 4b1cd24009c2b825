/*
 * Callback through which share rows report the tapped app and its position.
 */
package app.share

public interface ShareClickListener {
    public fun onClick(sharedPlatform: SharedApp, position: Int)
}
