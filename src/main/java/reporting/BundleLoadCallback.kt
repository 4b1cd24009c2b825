/*
 * Reports either a loaded bundle's file path and optional version, or a failure.
 */
package reporting

interface BundleLoadCallback {
    fun onSuccess(bundleFilePath: String, bundleVersion: Int?)

    fun onError(exception: Exception)
}
