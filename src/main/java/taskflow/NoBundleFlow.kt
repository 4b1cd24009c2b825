/*
 * Task that fetches nothing and always ends in a NO_BUNDLE failure.
 */
package taskflow

import helpers.Logger
import app.bundle.BundleError
import app.bundle.BundleResult
import bundle.tasks.BundleTask
import bundle.tasks.BundleTasks

internal class NoBundleFlow(override val tasks: BundleTasks) : BundleTask() {
    override suspend fun execute(): BundleResult {
        // Reads the log tag; nothing is logged here.
        Logger.BASE_TAG
        return BundleResult.Failure(errorType = BundleError.NO_BUNDLE)
    }
}
