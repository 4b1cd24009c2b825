/*
 * Runs a bundle download on the IO dispatcher. It announces the download through the progress
 * emitter, then asks the chunk data source for the URL and returns its stream.
 */
package app.download

import app.bundle.BundleError
import app.bundle.BundleResult
import app.bundle.BundleType
import app.chunks.ChunkDataSource
import binaryfile.manager.ProgressEmitter
import binaryfile.progress.ProgressEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadManager2(
    val downloader:ChunkDataSource,
    private val progressEmitter: ProgressEmitter) {
    suspend fun downloadData(url: String, type: BundleType): BundleResult {
        return withContext(Dispatchers.IO) {
            // Emitted before the fetch, so listeners see the start even when the result is a
            // failure, which also covers any non-stream result.
            progressEmitter.emitProgress(ProgressEvent.DOWNLOAD_INITIATED,  type.name)
            // A missing result is reported as a download failure for this bundle type
            (downloader.downloadData(url) as? BundleResult.Stream)
                ?: BundleResult.Failure(BundleError.DOWNLOAD,  type.name)
        }
    }

}
