/*
 * Suspending operations for fetching current, next and patch bundle files, checking checksums, and
 * applying patches.
 */
package bundle.tasks

import app.bundle.BundleResult
import java.io.File

interface BundleTasks {
    /**
     * forceFetch is false when omitted.
     */
    suspend fun fetchCurrentBundleFile(forceFetch: Boolean = false): BundleResult
    suspend fun fetchNextBundleFile(): BundleResult
    suspend fun fetchPatchFile(): BundleResult
    suspend fun checkBundleValidity(bundleFile: File, checksum: String): Boolean
    suspend fun applyPatch(baseFile : File, patchFile : File, targetFile : File) : BundleResult
}
