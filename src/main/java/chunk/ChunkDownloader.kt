/*
 * Contract with two suspend calls: one fetches the server chunk config for a module and chunk, the
 * other downloads a file's data.
 */
package chunk

import app.bundle.BundleResult
import bundle.version.MainBundleInfo

interface ChunkDownloader {
    suspend fun getChunkServerConfig(
        module: String,
        chunkName: String,
        targetMainBundleVersion: Int?
    ): List<MainBundleInfo>?

    suspend fun downloadData(fileName: String): BundleResult.Downloaded
}
