/*
 * Returns the current bundle, and retries once with a forced fetch if the first fetch fails with
 * INVALID_BUNDLE.
 */
package taskflow

import helpers.Logger
import app.bundle.BundleError
import app.bundle.BundleResult
import bundle.tasks.BundleTask
import bundle.tasks.BundleTasks

class NoUpdateAvailableFlow(override val tasks: BundleTasks) : BundleTask() {
    override suspend fun execute(): BundleResult {
        // Reads the log tag; nothing is logged here.
        Logger.BASE_TAG
        val result = tasks.fetchCurrentBundleFile()
        return if (result is BundleResult.Failure &&
            result.errorType == BundleError.INVALID_BUNDLE
        ) {
            // The forced retry's result is returned as is, even if it fails again. Other failures
            // skip the retry.
            tasks.fetchCurrentBundleFile(forceFetch = true)
        } else {
            result
        }
    }
}
