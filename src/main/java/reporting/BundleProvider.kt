/*
 * Supplies a stored bundle whose version is required, plus an optional bundle-name override.
 */
package reporting

interface BundleProvider {
    data class StoredBundle(val bundleFilePath: String, val bundleVersion: Int)

    fun getStorageBundle(): StoredBundle?

    fun overrideBundleName(): String?
}
