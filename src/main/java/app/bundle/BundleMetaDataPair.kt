/*
 * Pairs current and next bundle metadata, either of which may be null.
 */
package app.bundle

class BundleMetaDataPair(
    val currentBundleMetaData: BundleMetaData?,
    val nextBundleMetaData: BundleMetaData?
)
