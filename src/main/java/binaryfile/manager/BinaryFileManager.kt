/*
 * Serves per-module binary bundles by pairing a config manager, which supplies bundle info and
 * stores the local config, with a bundle fetcher that returns the bundle file. Sync and read
 * requests go through one OperationQueue per module, created lazily under a mutex. Each run
 * reports progress to an optional listener through a fresh ModuleState. On success the local
 * config may be updated and old data deleted before the result returns. On failure the listener
 * gets the error and the result's message is rewritten with module and version details. Version
 * lookup and the reset calls skip the queues.
 */
package binaryfile.manager

import android.content.Context
import app.bundle.BundleError
import app.bundle.BundleResult
import app.config4.ConfigManagerImpl
import app.config4.LocalConfigPreferences
import binaryfile.bundle.BundleFetcher
import app.chunks.ChunkDataSource
import binaryfile.progress.ProgressEvent
import binaryfile.progress.ProgressListener
import binaryfile.progress.ProgressStatus
import binaryfile.progress.ProgressUpdate
import helpers.Logger as BundleLogger
import binaryfile.queue.OperationQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages binary file bundles per module
 * Operations for each module are run sequentially
 */
open class BinaryFileManager(
    private val context: Context,
    private val downloader: ChunkDataSource,
) : BundleManager {

    /**
     * Guards only the lookup-or-create step in moduleLocks, so concurrent first calls for one
     * module end up sharing a single OperationQueue.
     */
    private val mutex = Mutex()
    /**
     * Holds one OperationQueue per module name; entries are added on first use and never removed
     * here.
     */
    private val moduleLocks = mutableMapOf<String, OperationQueue>()

    /**
     * Queues operations for a specific module to ensure sequential execution
     * @param module Module identifier
     * @param listener Progress listener for updates
     * @param forceUpdate Whether to force configuration update
     * @return BundleResult from the operation
     */
    private suspend fun queueOperation(
        module: String,
        listener: ProgressListener?,
        forceUpdate: Boolean = false
    ): BundleResult {
        mutex.withLock {
            moduleLocks.getOrPut(module) { OperationQueue() }
        }

        return moduleLocks[module]?.let {
            BundleLogger.d(BundleLogger.BASE_TAG + BundleLogger.RUNNER_TAG, "Attempting operation for module: $module")
            // Read before queuing, so elapsedSince can report whether this request arrived while
            // the queue was locked, e.g. true with startTime 1000 and a START at 1250 gives "250";
            // false or null gives an empty string.
            val isLocked = moduleLocks[module]?.isLocked
            val startTime = System.currentTimeMillis()
            // The block runs through the module queue's afterPrevious, and its BundleResult
            // becomes this method's return value.
            it.afterPrevious {
                BundleLogger.d(BundleLogger.BASE_TAG + BundleLogger.RUNNER_TAG, "Starting operation for module: $module")
                // No ModuleState exists yet, so START reports the default version as both current
                // and next.
                listener?.updateProgress(
                    ProgressUpdate(
                        module,
                        LocalConfigPreferences.DEFAULT_BUNDLE_VERSION,
                        LocalConfigPreferences.DEFAULT_BUNDLE_VERSION,
                        ProgressStatus.Progress(ProgressEvent.START),
                        elapsedSince(startTime, isLocked)
                    )
                )
                startOperation(module, listener, forceUpdate)
            }
        } ?: BundleResult.Failure(BundleError.BUNDLE_REQUEST_FAILURE)
    }

    /**
     * Calculates elapsed time since operation start if queue was locked
     */
    private fun elapsedSince(startTime: Long, isLocked: Boolean?): String =
        if (isLocked == true) {
            (System.currentTimeMillis() - startTime).toString()
        } else {
            ""
        }

    /**
     * Core operation execution handling bundle retrieval and updates
     */
    private suspend fun startOperation(
        module: String,
        listener: ProgressListener?,
        forceUpdate: Boolean
    ): BundleResult = withContext(Dispatchers.IO) {
        // A new ModuleState per run holds the versions and the listener; it is passed to the
        // config manager, and its version fields are read afterwards for the result and the error
        // text.
        val moduleState = ModuleState(module, listener)

        val progressEmitter = moduleState.progressEmitter
        val configManager = ConfigManagerImpl(module, context, downloader, moduleState)
        val fetcher = BundleFetcher(
            module,
            context,
            downloader,
            progressEmitter
        )

        // forceUpdate is true only when called from syncBundle.
        val bundlesInfo = configManager.getBundlesInfo(forceUpdate)
        var (bundleResult, shouldUpdateConfig) = fetcher.getBundle(bundlesInfo)

        when (bundleResult) {
            is BundleResult.Success -> {
                val bundleMetaData = bundlesInfo.nextBundleMetaData
                if (bundleMetaData != null && shouldUpdateConfig) {
                    // This is a child of the withContext scope, so startOperation does not return
                    // until the config update finishes; old data is deleted only when the update
                    // reports success.
                    launch {
                        val updateSucceed = configManager.updateLocalConfig(bundleMetaData)
                        if (updateSucceed) {
                            progressEmitter.emitProgress(ProgressEvent.CONFIG_UPDATED)
                            fetcher.deleteOldData(bundlesInfo)
                        }
                    }
                    // Set immediately from nextVersion, without waiting for the launched update's
                    // outcome.
                    bundleResult.version = moduleState.nextVersion
                }

                // Falls back to the current version when the fetch gave no version and none was
                // set above.
                if (bundleResult.version == null) {
                    bundleResult.version = moduleState.currentVersion
                }

                BundleLogger.d(
                    BundleLogger.BASE_TAG,
                    "Returning bundle: ${bundleResult.bundleFile.path} version: ${bundleResult.version}"
                )

                progressEmitter.emitProgress(ProgressEvent.SERVING)
            }

            is BundleResult.Failure -> {
                val errorString = buildErrorMessage(bundleResult, module, moduleState)
                BundleLogger.e(BundleLogger.BASE_TAG, "Error: $errorString")
                // The listener receives the raw message before it is replaced below.
                moduleState.progressEmitter.emitError(
                    bundleResult.errorType,
                    bundleResult.message
                )
                // The caller gets the detailed text, e.g. "module: m currentVersion: 3
                // nextVersion: 4 message: <errorType> <message>".
                bundleResult.message = errorString
            }
        }

        bundleResult
    }

    private fun buildErrorMessage(
        bundleResult: BundleResult.Failure,
        module: String,
        moduleState: ModuleState
    ) = "module: $module currentVersion: ${moduleState.currentVersion} nextVersion: ${moduleState.nextVersion} " +
            "message: ${bundleResult.errorType} ${bundleResult.message}"

    /**
     * Returns the current version of the bundle for the specified module
     */
    override fun getCurrentVersion(module: String): Int? {
        // Builds a config manager without a ModuleState and reads the stored config directly,
        // outside any queue; returns null when no local config exists.
        val configManager = ConfigManagerImpl(module, context, downloader)
        val localConfig = configManager.fetchLocalConfig()
        return localConfig?.bundleVersion
    }

    override fun resetLocalConfig(module: String, listener: ProgressListener?) {
        // Not suspending and not queued, so it does not wait for a queued operation on the same
        // module.
        clearLocalConfig(module, ModuleState(module, listener))
    }

    /**
     * Synchronizes the bundle, forcing a config update
     */
    override suspend fun syncBundle(module: String, listener: ProgressListener?): BundleResult {
        // Forces a config refresh and shares the module queue with getLocalBundle.
        return queueOperation(module, listener, true)
    }

    /**
     * Retrieves the local bundle
     */
    override suspend fun getLocalBundle(
        module: String,
        listener: ProgressListener?
    ): BundleResult {
        return queueOperation(module, listener)
    }

    /**
     * Clears the local config and resets the bundle for the module
     */
    override suspend fun reset(module: String, listener: ProgressListener?) {
        // Runs on the IO dispatcher without the module queue, clearing the config before resetting
        // the fetcher's data.
        withContext(Dispatchers.IO) {
            val moduleState = ModuleState(module, listener)
            clearLocalConfig(module, moduleState)
            val fetcher = BundleFetcher(
                module,
                context,
                downloader,
                moduleState.progressEmitter
            )
            fetcher.reset()
        }
    }

    private fun clearLocalConfig(module: String, moduleState: ModuleState) {
        val configManager = ConfigManagerImpl(module, context, downloader, moduleState)
        configManager.clearLocalConfig()
    }
}
