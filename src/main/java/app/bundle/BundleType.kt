/*
 * Labels a bundle as the current bundle, the next bundle or a patch.
 */
package app.bundle

enum class BundleType {
    CURRENT_BUNDLE,
    PATCH,
    NEXT_BUNDLE
}
