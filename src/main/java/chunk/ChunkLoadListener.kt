/*
 * Callbacks reporting that all chunks loaded, or that loading failed with an exception.
 */
package chunk

internal interface ChunkLoadListener {
    fun allChunksLoadedInVM()
    fun chunkLoadError(e: Exception)
}
