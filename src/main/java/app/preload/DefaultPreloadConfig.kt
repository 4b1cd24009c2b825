/*
 * A fixed PreloadConfig whose preload time is always 4, with an empty companion object.
 */
package app.preload

internal class DefaultPreloadConfig: PreloadConfig {

    override val preloadTime: Int
        get() = 4

    companion object
}
