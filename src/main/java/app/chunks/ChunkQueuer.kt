/*
 * Keeps a queue of ChunkLoader providers for each VM key until it is read or cleared. Every map
 * access locks the object itself. queueChunks adds on an IO coroutine, so a getLatentChunks right
 * after it may not yet see the new provider.
 */
package app.chunks

import chunk.ChunkLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// queue to store chunks for a vmKey
// we will use coroutine to keep this process out of main thread
object ChunkQueuer{

    private var latentChunksMap: MutableMap<String, LatentChunksQueue?> = mutableMapOf()

    /**
     * Stores null rather than removing the key, so later reads return null just as for an unknown
     * key.
     */
    fun flushLatentChunks(VMKey: String){
        synchronized(this) { latentChunksMap[VMKey] = null }
    }

    fun getLatentChunks(VMKey: String): LatentChunksQueue? {
        return synchronized(this) { latentChunksMap[VMKey] }
    }

    fun queueChunks(VMKey: String, chunkProvider: ChunkLoader){
        // Locks the same object as the other methods; the queue is created on the first add.
        CoroutineScope(Dispatchers.IO).launch { synchronized(this@ChunkQueuer) {
            var latentChunksQueue : LatentChunksQueue? =  latentChunksMap[VMKey]
            if(latentChunksQueue == null){
                latentChunksQueue = LatentChunksQueue(ArrayList())
            }
            latentChunksQueue.chunkProviders.add(chunkProvider)
            latentChunksMap[VMKey] = latentChunksQueue
        } }
    }
}
