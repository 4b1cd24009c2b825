/*
 * Describes one bundle by version, URL and checksum, with an optional patch URL that defaults to
 * null.
 */
package app.bundle

open class BundleMetaData(
    val bundleVersion: Int,
    val bundleUrl: String,
    val bundleChecksum: String,
    val patchUrl: String? = null
)
