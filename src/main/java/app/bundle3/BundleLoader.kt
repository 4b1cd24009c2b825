package app.bundle3

import android.content.Context
import app.bundle.BundleResult
import app.bundle.error.BundleErrorMapper
import app.bundle.error.BundleFetchException
import app.bundle.BundleError
import app.manager.ManagerLookup
import binaryfile.manager.BinaryFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.BundleLoadCallback
import reporting.BundleProvider

/**
 * Loads page bundles through [BinaryFileManager] and reports the result to a [BundleLoadCallback].
 *
 * @param context         Host application context.
 * @param bundleSource    Optional [BinaryFileManager] instance.
 *                        When `null`, bundle requests fail with a
 *                        [BundleFetchException.BINARY_FILE_MANAGER_UNAVAILABLE] error.
 * @param bundleProvider  Optional [BundleProvider]. When the
 *                        local fetch says [BundleError.NO_BUNDLE] and a provider is
 *                        set, its storage bundle is returned via
 *                        [BundleLoadCallback.onSuccess] instead of syncing the bundle.
 */
class BundleLoader(
    val context: Context,
    private val bundleSource: BinaryFileManager?,
    val bundleProvider: BundleProvider?
) {

    private val progressListener = ManagerLookup.getProgressListener(context)

    /**
     * Requests a bundle for [module].
     *
     * @param module        Module key.
     * @param forceDownload When `true` the local bundle is skipped and the bundle is synced.
     * @param callback      Receives the bundle path on success or an exception on failure.
     */
    fun getBundlePathForPage(module: String, forceDownload: Boolean, callback: BundleLoadCallback) {
        // With no manager the error is reported at once on the caller's thread, and no coroutine
        // is started.
        val manager = bundleSource ?: run {
            callback.onError(BundleFetchException.UnclassifiedException(
                BundleFetchException.BINARY_FILE_MANAGER_UNAVAILABLE
            ))
            return
        }
        // Each request runs in its own new scope on the default dispatcher, so callbacks arrive
        // off the caller's thread and nothing here cancels the work.
        CoroutineScope(Dispatchers.Default).launch {
            if (!forceDownload) {
                val local = manager.getLocalBundle(module, progressListener)
                when {
                    local is BundleResult.Success -> notifySuccess(callback, local)

                    local is BundleResult.Failure -> {
                        // Only a NO_BUNDLE failure goes on to the provider or a sync. Any other
                        // failure type is mapped and reported directly.
                        if (local.errorType != BundleError.NO_BUNDLE) {
                            callback.onError(BundleErrorMapper.getErrorException(local))
                        } else {
                            val bp = bundleProvider
                            if (bp != null) {
                                val storageBundle = bp.getStorageBundle()
                                // Whenever a provider is set, its storage bundle is used instead
                                // of a sync, and the module key is not passed to it.
                                if (storageBundle == null) callback.onError(BundleErrorMapper.getErrorException(local))
                                else callback.onSuccess(storageBundle.bundleFilePath, storageBundle.bundleVersion)
                            } else {
                                // A sync runs on this path only when there is no local bundle and
                                // no provider.
                                when (val sync = manager.syncBundle(module, progressListener)) {
                                    is BundleResult.Success ->
                                        notifySuccess(callback, sync)

                                    is BundleResult.Failure ->
                                        callback.onError(BundleErrorMapper.getErrorException(sync))

                                    else ->
                                        callback.onError(BundleErrorMapper.getErrorException(null))
                                }
                            }
                        }
                    }

                    else -> callback.onError(BundleErrorMapper.getErrorException(null))
                }
            } else {
                // A forced download never reads the local bundle or the provider. Any result other
                // than Success, including a Failure, goes to the mapper.
                when (val sync = manager.syncBundle(module, progressListener)) {
                    is BundleResult.Success ->
                        notifySuccess(callback, sync)

                    else ->
                        callback.onError(BundleErrorMapper.getErrorException(sync))
                }
            }
        }
    }

    /**
     * Reports the bundle file's path together with the version from the result.
     */
    private fun notifySuccess(callback: BundleLoadCallback, result: BundleResult.Success) {
        callback.onSuccess(result.bundleFile.path, result.version)
    }
}
