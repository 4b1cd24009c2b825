/*
 * Holds the ChunkLoader providers that ChunkQueuer collects for one VM key.
 */
package app.chunks

import chunk.ChunkLoader

data class LatentChunksQueue(val chunkProviders: MutableList<ChunkLoader>)
