package app.bundle

import java.io.File
import java.io.InputStream

/**
 * What a bundle step answers: a stored file, a server config, a downloaded stream or a failure.
 */
abstract class BundleResult {
    class Success(val bundleFile: File, var version: Int? = null) : BundleResult()

    class ServerConfig(val config: BundleMetaData) : BundleResult()

    /** What a data source's download answers: a [Stream] to store, or a [Failure]. */
    abstract class Downloaded : BundleResult()

    class Stream(val inputStream: InputStream) : Downloaded()

    class Failure(val errorType: BundleError, var message: String = "") : Downloaded()
}
