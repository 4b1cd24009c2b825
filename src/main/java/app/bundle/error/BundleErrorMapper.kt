/*
 * Turns a bundle fetch result into a BundleFetchException, choosing the subclass from a Failure's
 * error type and passing the Failure's message through unchanged; anything that is not a Failure
 * becomes an UnknownFailureException.
 */
package app.bundle.error

import app.bundle.BundleError
import app.bundle.BundleResult

internal class BundleErrorMapper {
    companion object {
        /**
         * Results that are not a Failure, and a missing result, still yield an exception, carrying
         * the result's toString() ("null" for none) as its message.
         */
        fun getErrorException(result: BundleResult?): Exception =
            when (result) {
                is BundleResult.Failure -> {
                    val msg = result.message
                    // Any error type that no branch lists falls to UnclassifiedException.
                    when (result.errorType) {
                        BundleError.SERVER_CONFIG -> BundleFetchException.ServerConfigException(msg)
                        // Four checksum, bundle and URL errors share one class, so only the
                        // message tells them apart.
                        BundleError.SERVER_CHECKSUM,
                        BundleError.LOCAL_CHECKSUM,
                        BundleError.INVALID_BUNDLE,
                        BundleError.INVALID_URL,
                        -> BundleFetchException.InvalidBundleException(msg)
                        BundleError.PATCH -> BundleFetchException.PatchException(msg)
                        // Download, storage and directory errors are likewise merged into
                        // DownloadException.
                        BundleError.DOWNLOAD,
                        BundleError.STORAGE,
                        BundleError.DIRECTORY,
                        -> BundleFetchException.DownloadException(msg)
                        else -> BundleFetchException.UnclassifiedException(msg)
                    }
                }
                else -> BundleFetchException.UnknownFailureException(result.toString())
            }
    }
}
