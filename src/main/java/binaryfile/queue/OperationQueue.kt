package binaryfile.queue

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the operations given to it one after another, in the order they were queued.
 */
class OperationQueue {
    private val mutex = Mutex()

    val isLocked: Boolean
        get() = mutex.isLocked

    suspend fun <T> afterPrevious(operation: suspend () -> T): T = mutex.withLock { operation() }
}
