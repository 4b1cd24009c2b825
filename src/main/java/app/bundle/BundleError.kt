/*
 * Enumerates bundle failure kinds, covering server config, checksums, URLs, download, storage,
 * deletion and patching.
 */
package app.bundle

enum class BundleError {
    SERVER_CONFIG,
    SERVER_CHECKSUM,
    LOCAL_CHECKSUM,
    INVALID_BUNDLE,
    INVALID_URL,
    DOWNLOAD,
    STORAGE,
    DIRECTORY,
    DELETE,
    PATCH,
    NO_BUNDLE,
    BUNDLE_REQUEST_FAILURE
}
