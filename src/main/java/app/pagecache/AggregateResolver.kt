package app.pagecache

import com.facebook.react.bridge.Promise

/**
 * Resolves the promise with the combined result once the expected number of results has been reported.
 */
class AggregateResolver(private val promise: Promise?, private val expectedCount: Int) {
    private var completedCount = 0
    private var allSucceeded = true

    init {
        // With nothing to wait for, the promise resolves at once, as when all report success.
        if (expectedCount == 0) {
            promise?.resolve(true)
        }
    }

    @Synchronized
    fun resolve(success: Boolean) {
        completedCount++
        allSucceeded = allSucceeded && success
        // A single false report makes the result false. The promise resolves once, at exactly
        // expectedCount reports.
        if (completedCount == expectedCount) {
            promise?.resolve(allSucceeded)
        }
    }
}
