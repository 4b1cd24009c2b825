package chunk

import bundle.BundleResult
import bundle.version.MainBundleInfo

internal interface ChunkDownloader {
    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getChunkServerConfig(
        bundle: String,
        version: String,
        versionId: Int?
    ): List<MainBundleInfo>?

    suspend fun downloadData(fileName: String): BundleResult.Downloaded
}
