package taskflow

import helpers.Logger
import app.bundle.BundleResult
import bundle.tasks.BundleTask
import bundle.tasks.BundleTasks

class CurrentBundleFlow(override val tasks: BundleTasks) : BundleTask() {
    override suspend fun execute(): BundleResult {
        // Reads the log tag; nothing is logged here.
        Logger.BASE_TAG
        // Returns the fetch result unchanged, so failures reach the caller as they are.
        return tasks.fetchCurrentBundleFile()
    }
}
