/*
 * Loads bundle metadata for one module from local preferences and, when asked, from the server,
 * reporting progress and errors through the tracker's emitter if a tracker is given.
 * getBundlesInfo reads the local config first so its version can be sent with the server request,
 * and the two reads set the tracker's current and next versions.
 */
package app.config4

import android.content.Context
import app.bundle.BundleError
import app.bundle.BundleMetaData
import app.bundle.BundleMetaDataPair
import app.chunks.ChunkDataSource
import binaryfile.progress.ProgressEvent
import binaryfile.manager.ModuleState
import binaryfile.manager.ProgressEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigManagerImpl(private val module: String, context: Context, private val downloader: ChunkDataSource, private val bundleVersionTracker: ModuleState? = null) {
    private val localConfigStore = LocalConfigPreferences(module, context)
    private val progressEmitter: ProgressEmitter? = bundleVersionTracker?.progressEmitter

    fun getModule() = module

    private fun emitServerConfigError(): BundleMetaData? {
        progressEmitter?.emitError(BundleError.SERVER_CONFIG)
        return null
    }

    /**
     * Runs on Dispatchers.Default; a null response or null config emits SERVER_CONFIG and yields
     * null, otherwise nextVersion is set before FETCHED_SERVER_CONFIG is emitted.
     */
    suspend fun fetchServerConfig(currentVersion: Int?): BundleMetaData? {
        return withContext(Dispatchers.Default) {
            progressEmitter?.emitProgress(ProgressEvent.FETCHING_SERVER_CONFIG)
            downloader.getServerConfig(getModule(), currentVersion)?.config?.also {
                bundleVersionTracker?.nextVersion = it.bundleVersion
                progressEmitter?.emitProgress(ProgressEvent.FETCHED_SERVER_CONFIG)
            } ?: emitServerConfigError()
        }
    }

    fun clearLocalConfig() {
        localConfigStore.clearLocalConfigPreference()
        progressEmitter?.emitProgress(ProgressEvent.LOCAL_CONFIG_RESET)
    }

    /**
     * With nothing stored, the tracker's currentVersion becomes 0 rather than staying unset.
     */
    fun fetchLocalConfig(): BundleMetaData? = localConfigStore.getLocalConfigPreference().also {
        bundleVersionTracker?.currentVersion = it?.bundleVersion ?: 0
    }

    suspend fun getBundlesInfo(shouldFetchServerConfig: Boolean): BundleMetaDataPair {
        val localBundleMetadata = fetchLocalConfig()

        // When the server fetch is skipped, the pair's second entry is null.
        return BundleMetaDataPair(localBundleMetadata, if (shouldFetchServerConfig) fetchServerConfig(localBundleMetadata?.bundleVersion) else null)
    }

    fun updateLocalConfig(bundleMetaData: BundleMetaData) = localConfigStore.updateLocalConfigPreference(bundleMetaData)
}
