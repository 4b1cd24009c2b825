/*
 * Declares the closed set of exception types that a bundle fetch failure is reported as, each
 * carrying only a message string.
 */
package app.bundle.error

/**
 * The private constructor leaves the six nested classes as the only subclasses.
 */
sealed class BundleFetchException private constructor(
    message: String,
) : Exception(message) {
    class ServerConfigException(
        errorMessage: String,
    ) : BundleFetchException(errorMessage)

    class InvalidBundleException(
        errorMessage: String,
    ) : BundleFetchException(errorMessage)

    class DownloadException(
        errorMessage: String,
    ) : BundleFetchException(errorMessage)

    class PatchException(
        errorMessage: String,
    ) : BundleFetchException(errorMessage)

    class UnclassifiedException(
        errorMessage: String,
    ) : BundleFetchException(errorMessage)

    /**
     * Its message defaults to UNKNOWN_BUNDLE_FETCH_FAILURE when none is given.
     */
    class UnknownFailureException(
        errorMessage: String = UNKNOWN_BUNDLE_FETCH_FAILURE,
    ) : BundleFetchException(errorMessage)

    companion object {
        val UNKNOWN_BUNDLE_FETCH_FAILURE = "Unknown bundle fetch failure"
        val BINARY_FILE_MANAGER_UNAVAILABLE = "Binary file manager unavailable"
    }
}
