/*
 * Exposes a single integer preload time that implementations supply.
 */
package app.preload

interface PreloadConfig {
    val preloadTime: Int
}
