/*
 * Fetches chunk data and server configs through ChunkDownloader and picks the config that fits the
 * main bundle version given at construction. getServerConfig splits the id into module and chunk,
 * fetches the candidate list and wraps the first acceptable entry in a BundleResult.ServerConfig;
 * downloadData only delegates.
 */
package app.chunks

import app.bundle.BundleResult
import bundle.version.MainBundleInfo
import chunk.ChunkDownloader

// this class is responsible for getting the meta info
// for the given chunk.
class ChunkMetaDataTranspiler(chunkDownloader: ChunkDownloader, mainBundleVersion: Int) : ChunkDataSource{

    private val chunkDownloader: ChunkDownloader
    private val mainBundleVersion : Int


    /**
     * Returns the first entry in list order whose minMainBundleVersion is at most
     * mainBundleVersion, so the server's order decides; e.g. version 10 with minimums [12, 8, 5]
     * picks the 8 entry. A null or empty list, or no match, gives null.
     */
    private fun selectBundle(serverConfigList: List<MainBundleInfo>?, mainBundleVersion : Int) : MainBundleInfo? {
        serverConfigList?.forEach {serverConfig ->
            if(mainBundleVersion >= serverConfig.minMainBundleVersion){
                return serverConfig
            }
        }
        return null

    }

    init {
        this.chunkDownloader = chunkDownloader
        this.mainBundleVersion = mainBundleVersion

    }

    override suspend fun downloadData(
        chunkId: String
    ):  BundleResult.Downloaded{
        return this.chunkDownloader.downloadData(chunkId)
    }

    override suspend fun getServerConfig(
        moduleChunkId: String,
        targetMainBundleVersion: Int?
    ):  BundleResult.ServerConfig? {
        // Expects an id of the form module:chunk; an id without the separator makes the split
        // yield one part, and reading index 1 throws.
        val moduleChunkNames = ChunkNames.getModuleAndChunkNamesFromId(moduleChunkId)
        val module = moduleChunkNames.module
        val chunkName = moduleChunkNames.chunkName

        val serverConfigList = this.chunkDownloader.getChunkServerConfig(
            module = module,
            chunkName = chunkName,
            targetMainBundleVersion = targetMainBundleVersion
        )

        // Filters by the constructor's version; targetMainBundleVersion only goes into the server
        // request.
        val selectedServerConfig =selectBundle(serverConfigList, this.mainBundleVersion)

       return selectedServerConfig?.let { BundleResult.ServerConfig(it) }
    }


}
