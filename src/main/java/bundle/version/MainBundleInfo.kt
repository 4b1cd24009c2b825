package bundle.version

import app.bundle.BundleMetaData

/**
 * Adds the minimum compatible main bundle version to the shared bundle metadata.
 */
class MainBundleInfo(
  /** The minimum main bundle version that this bundle is compatible with **/
  val minMainBundleVersion: Int,
  /** The version of this bundle **/
  bundleVersion: Int,
  /** The URL of this bundle **/
  bundleUrl: String,
  /** The checksum of this bundle **/
  bundleChecksum: String,
  flowId: String?
) : BundleMetaData(bundleVersion, bundleUrl, bundleChecksum, flowId)
