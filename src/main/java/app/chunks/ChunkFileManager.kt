/*
 * Joins a module and chunk name into one id with ChunkNames, then either asks a new BundleLoader
 * for the bundle path, which reports through the callback, or syncs the bundle through the
 * inherited syncBundle.
 */
package app.chunks

import android.content.Context
import app.bundle3.BundleLoader
import binaryfile.manager.BinaryFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reporting.BundleLoadCallback

class ChunkFileManager(context: Context, chunkMetaDataTranspiler: ChunkDataSource) : BinaryFileManager(context, chunkMetaDataTranspiler) {
    val context : Context = context

    fun getChunks(
        module: String,
        chunk: String,
        forceUpdate: Boolean,
        callback: BundleLoadCallback
    ) {
        val chunkId = ChunkNames.getModuleChunkId(module, chunk)
        BundleLoader(this.context, this, null).getBundlePathForPage( chunkId, forceUpdate, callback)
    }

    fun syncChunks(
        module: String,
        chunk: String,
        forceUpdate: Boolean
    ) {
        val chunkId = ChunkNames.getModuleChunkId(module, chunk)
        // Runs on a fresh IO scope that nothing holds, so the call returns at once and gives the
        // caller no result or completion signal.
        CoroutineScope(Dispatchers.IO).launch {
            super.syncBundle(chunkId, null)
        }
    }

}
