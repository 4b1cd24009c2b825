package taskflow

import helpers.Logger
import app.bundle.BundleResult
import bundle.tasks.BundleTask
import bundle.tasks.BundleTasks

class FetchNextBundleFlow(override val tasks: BundleTasks) : BundleTask() {
    override suspend fun execute(): BundleResult {
        // Reads the log tag; nothing is logged here.
        Logger.BASE_TAG
        // Returns the fetch result unchanged, so failures pass straight to the caller.
        return tasks.fetchNextBundleFile()
    }
}
