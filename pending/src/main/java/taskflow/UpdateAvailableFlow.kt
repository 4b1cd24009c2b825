/*
 * Builds an updated bundle by fetching the current bundle and the patch, generating a bundle from
 * the request, and then applying the patch to those files.
 */
package taskflow

import helpers.BundleFiles
import helpers.Logger
import app.bundle.BundleRequest
import app.bundle.BundleResult
import bundle.tasks.BundleTask
import bundle.tasks.BundleTasks

class UpdateAvailableFlow(
    override val tasks: BundleTasks, private val bundleGenerationProps: BundleRequest
) : BundleTask() {
    override suspend fun execute(): BundleResult {
        // Reads the log tag; nothing is logged here.
        Logger.BASE_TAG
        // Each step returns its non-success result at once, so later steps, including generation,
        // run only after the earlier ones succeed.
        val currentBundleResult = tasks.fetchCurrentBundleFile()
        if (currentBundleResult !is BundleResult.Success) return currentBundleResult

        val patchDataResult = tasks.fetchPatchFile()
        if (patchDataResult !is BundleResult.Success) return patchDataResult

        val maxBundleFileResult =
            BundleFiles.generator.generateBundleFile(bundleGenerationProps)
        if (maxBundleFileResult !is BundleResult.Success) return maxBundleFileResult

        // The files are passed in this order: current, patch, then generated.
        return tasks.applyPatch(
            currentBundleResult.bundleFile,
            patchDataResult.bundleFile,
            maxBundleFileResult.bundleFile
        )
    }
}
