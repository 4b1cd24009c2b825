package app.storage2

import android.content.Context
import android.net.Uri
import app.bundle.BundleError
import app.bundle.BundleRequest
import app.bundle.BundleResult
import java.io.File

/**
 * Where a module's bundle files are kept: one folder per module, one file per bundle URL.
 */
internal object StorageUtils {
    private const val FOLDER = "binaryfiles"

    fun getModuleFolder(context: Context, moduleId: String): File = File(File(context.filesDir, FOLDER), moduleId)

    /**
     * The URL's last path segment, prefixed with the URL's hash so that two URLs ending alike keep
     * apart; null when the URL has no path.
     */
    fun getFileNameFromUrl(url: String): String? =
        Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() }?.let { Integer.toHexString(url.hashCode()) + "_" + it }

    fun generateBundleFile(request: BundleRequest): BundleResult =
        getFileNameFromUrl(request.bundleUrl)?.let { BundleResult.Success(File(getModuleFolder(request.context, request.module), it)) }
            ?: BundleResult.Failure(BundleError.INVALID_URL, request.bundleUrl)
}
