package app.bundle

/**
 * Either side may be null; callers handle a missing current or next bundle.
 */
internal class BundleMetaDataPair(
    val currentBundleMetaData: BundleMetaData?,
    val nextBundleMetaData: BundleMetaData?
)
