package binaryfile.bundle

import android.content.Context
import app.bundle.BundleMetaDataPair
import app.bundle.BundleResult
import app.chunks.ChunkDataSource
import app.storage2.StorageManagerImpl
import binaryfile.manager.ProgressEmitter
import binaryfile.patch.PatchManager
import bundle.tasks.BundleTasksImpl
import taskflow.FetchNextBundleFlow
import taskflow.NoBundleFlow
import taskflow.NoUpdateAvailableFlow

/**
 * Picks the flow that gets a module's bundle file from what the local and server configs say.
 */
class BundleFetcher(
    private val module: String,
    context: Context,
    downloader: ChunkDataSource,
    private val progressEmitter: ProgressEmitter
) {
    private val storageManager = StorageManagerImpl(downloader, progressEmitter, context)

    /**
     * The bundle to serve, and whether it is the next bundle (so that the local config moves to
     * it). A next bundle that can't be fetched falls back to the current one, when there is one.
     */
    suspend fun getBundle(bundlesInfo: BundleMetaDataPair): Pair<BundleResult, Boolean> {
        val tasks = BundleTasksImpl(module, bundlesInfo, storageManager, PatchManager(progressEmitter), progressEmitter)
        val current = bundlesInfo.currentBundleMetaData
        val next = bundlesInfo.nextBundleMetaData
        if (next != null && next.bundleVersion != current?.bundleVersion) {
            val result = FetchNextBundleFlow(tasks).execute()
            if (result is BundleResult.Success || current == null) return result to (result is BundleResult.Success)
        }
        return (if (current == null) NoBundleFlow(tasks) else NoUpdateAvailableFlow(tasks)).execute() to false
    }

    /**
     * Deletes the module's files other than the next bundle's.
     */
    suspend fun deleteOldData(bundlesInfo: BundleMetaDataPair) {
        bundlesInfo.nextBundleMetaData?.let { storageManager.deleteData(module, listOf(it.bundleUrl)) }
    }

    suspend fun reset() = storageManager.deleteData(module)
}
