/*
 * Supplies a downloader and the names of dependency chunks, and receives the bundle id of each
 * loaded chunk.
 */
package chunk

interface ChunkLoader {
    fun getDownloader(): ChunkDownloader
    fun dependentOnChunks(): List<String>
    fun chunkLoaded(chunkName: String, bundleId: Int)
}
