/*
 * Keeps the given resolvers and calls prepare on the storage manager when constructed.
 */
package app.storage

import app.tasks.ImageCompressionTask

class SamWithReceiverResolverList(storageManager: ImageCompressionTask, samWithReceiverResolvers: Iterable<Any>) : ProductActions {
    private val resolvers = samWithReceiverResolvers

    init {
        storageManager.prepare()
    }
}
