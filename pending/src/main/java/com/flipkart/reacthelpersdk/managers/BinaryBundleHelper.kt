/*
 * Resolves the local file path of a named bundle through the binary file manager and reports it
 * through BundleResultCallback. A missing manager is reported synchronously; otherwise the work
 * runs in a coroutine on Dispatchers.IO, so onSuccess and onError are called on a background
 * thread. With immediateUpdate the bundle is synced straight away; without it the local copy is
 * tried first and synced only when none exists.
 */
package com.flipkart.reacthelpersdk.managers

import android.content.Context

import com.flipkart.binarymanager.listeners.ProgressListener
import com.flipkart.binarymanager.models.BundleErrorType
import com.flipkart.binarymanager.models.result.BundleResult
import com.flipkart.reacthelpersdk.callbacks.BundleResultCallback
import com.flipkart.reacthelpersdk.modules.errors.BundleErrorMapper
import com.flipkart.reacthelpersdk.modules.errors.InvalidModuleException
import com.flipkart.reacthelpersdk.utilities.ManagerProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class to download bundles from binary manager sdk
 * 1. See if the bundle already available or not if available return bundle file local path else download bundle and return the path
 * 2. if bundle not available download bundle and return the path. If there error in download then return the error to pass to onError callback
 */
class BinaryBundleHelper(val context: Context) {

    internal val progressListener : ProgressListener = ManagerProvider.getProgressListener(context)
    private var binaryFileManager = ManagerProvider.getBinaryFileManager(context)

    fun getBundlePathForPage(module: String, immediateUpdate: Boolean, callback: BundleResultCallback) {

        if(binaryFileManager == null) {
            callback.onError(InvalidModuleException.BundleException(InvalidModuleException.BINARY_FILE_MANAGER_UNAVAILABLE))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // binaryFileManager is a mutable property, so the null check above cannot smart-cast
            // inside the coroutine and it is checked again here.
            binaryFileManager?.let { binaryManager ->
                when (immediateUpdate) {
                    true -> {
                        // The extra true argument is passed only on this path; the local-first
                        // path calls syncBundle without it.
                        when (val result = binaryManager.syncBundle(module, progressListener, true)) {
                            is BundleResult.Success -> callback.onSuccess(result.bundleFile.path)
                            else -> callback.onError(BundleErrorMapper.getErrorException(result))
                        }
                    }
                    false -> {

                        // Stays null when a result is neither Success nor Failure, and that null
                        // is then what reaches the mapper.
                        var reactBundleResult : BundleResult.Failure? = null
                        // Set on either success path so that onError below fires only when no path
                        // was delivered, giving one callback per call.
                        var isBundleFound = false

                        /* Fetch the local bundle */
                        when(val localBundleResult = binaryManager.getLocalBundle(module, progressListener)) {
                            is BundleResult.Success -> {
                                callback.onSuccess(localBundleResult.bundleFile.path)
                                isBundleFound = true
                            }
                            is BundleResult.Failure -> {

                                // Only NO_BUNDLE triggers a download; any other local failure is
                                // handed to the mapper as it is.
                                if(localBundleResult.errorType == BundleErrorType.NO_BUNDLE) {
                                    /* If local bundle not available download the bundle */
                                    when(val immediateSyncResult = binaryManager.syncBundle(module, progressListener)) {
                                        is BundleResult.Success -> {
                                            isBundleFound = true
                                            callback.onSuccess(immediateSyncResult.bundleFile.path)
                                        }
                                        is BundleResult.Failure -> reactBundleResult = immediateSyncResult
                                        else -> {}
                                    }
                                } else {
                                    reactBundleResult = localBundleResult
                                }
                            }
                            else -> {}
                        }


                        if(!isBundleFound)
                            callback.onError(BundleErrorMapper.getErrorException(reactBundleResult))
                    }
                }
            }
        }
    }
}
