package app.bundle

import java.io.File
import java.io.InputStream

/**
 * The outcome of a bundle operation: the bundle file served (with its version once known), a
 * failure of one kind, a download stream, or the server's metadata of a bundle.
 */
sealed class BundleResult {
    class Success(val bundleFile: File, var version: Int? = null) : BundleResult()

    class Failure internal constructor(internal val errorType: BundleError, var message: String = "") : BundleResult()

    class Stream(val inputStream: InputStream) : BundleResult()

    class MetaData internal constructor(internal val metaData: BundleMetaData) : BundleResult()
}
