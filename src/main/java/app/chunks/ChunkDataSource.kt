package app.chunks

import app.bundle.BundleResult

/**
 * Where a module's bundles come from: its server config and the data behind a URL.
 */
interface ChunkDataSource {
    suspend fun downloadData(chunkId: String): BundleResult.Downloaded

    suspend fun getServerConfig(moduleChunkId: String, targetMainBundleVersion: Int?): BundleResult.ServerConfig?
}
