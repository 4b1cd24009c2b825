/*
 * Implements BundleTasks for one module, driven by the current and next entries of a bundle
 * metadata pair. Every fetch goes through fetchFileForUrl, which asks storageManager for the data
 * and emits a DATA_RECEIVED progress event on success. Bundle fetches then check the file against
 * the metadata checksum through patchManager and delete the file if it does not match. Patch
 * fetches skip that check. applyPatch passes the next bundle's checksum to patchManager.
 */
package bundle.tasks

import app.bundle.BundleError
import app.bundle.BundleMetaDataPair
import app.bundle.BundleType
import app.bundle.BundleResult
import app.storage2.StorageManagerImpl
import binaryfile.progress.ProgressEvent
import binaryfile.manager.ProgressEmitter
import binaryfile.patch.PatchManager
import java.io.File

internal class BundleTasksImpl(
    private val module: String,
    private val bundlesInfo: BundleMetaDataPair,
    private val storageManager: StorageManagerImpl,
    private val patchManager: PatchManager,
    private val progressEmitter: ProgressEmitter,
) : BundleTasks {

    private suspend fun fetchBundleFileForUrl(
        url: String?,
        checksum: String,
        bundleType: BundleType,
        forceFetch: Boolean
    ): BundleResult {
        val bundleResult = fetchFileForUrl(url, bundleType, forceFetch)
        // Any result that is neither Success nor Failure is reported as INVALID_BUNDLE for this
        // bundle type.
        return when(bundleResult) {
            is BundleResult.Success -> {
                val bundleFile = bundleResult.bundleFile
                if (checkBundleValidity(bundleFile, checksum)) {
                    bundleResult
                } else {
                    // A file that fails the checksum is removed before reporting the failure
                    storageManager.deleteRecursive(bundleFile)
                    BundleResult.Failure(BundleError.INVALID_BUNDLE, bundleType.name)
                }
            }
            is BundleResult.Failure -> {
                bundleResult
            }
            else -> BundleResult.Failure(BundleError.INVALID_BUNDLE, bundleType.name)
        }
    }

    private suspend fun fetchFileForUrl(url: String?, bundleType: BundleType, forceFetch: Boolean) : BundleResult {
        // A null URL fails with INVALID_URL before storage is consulted.
        if (url == null) return  BundleResult.Failure(BundleError.INVALID_URL, bundleType.name)
        val bundleResult = storageManager.getData(module, url, bundleType, forceFetch)
        // Progress is emitted only on success, so a failed fetch produces no DATA_RECEIVED event.
        if (bundleResult is BundleResult.Success) {
            progressEmitter.emitProgress(ProgressEvent.DATA_RECEIVED, bundleType.name)
        }
        return bundleResult
    }

    override suspend fun applyPatch(
        baseFile: File,
        patchFile: File,
        targetFile: File
    ): BundleResult {
        // Missing next metadata or a missing checksum fails with SERVER_CHECKSUM before patching
        // starts.
        val serverChecksum = bundlesInfo.nextBundleMetaData?.bundleChecksum
            ?: return BundleResult.Failure(BundleError.SERVER_CHECKSUM)
        return patchManager.applyPatch(baseFile, patchFile, targetFile, serverChecksum)
    }

    override suspend fun checkBundleValidity(
        bundleFile: File,
        checksum: String
    ): Boolean {
        return patchManager.matchChecksums(bundleFile, checksum)
    }

    override suspend fun fetchCurrentBundleFile(
        forceFetch: Boolean
    ): BundleResult {
        // The checksum is checked first, so a missing one gives LOCAL_CHECKSUM even when a URL
        // exists; a null URL gives INVALID_URL later.
        val checksum = bundlesInfo.currentBundleMetaData?.bundleChecksum
            ?: return BundleResult.Failure(BundleError.LOCAL_CHECKSUM)
        val currentBundleFileUrl = bundlesInfo.currentBundleMetaData?.bundleUrl
        return fetchBundleFileForUrl(
            currentBundleFileUrl,
            checksum,
            BundleType.CURRENT_BUNDLE,
            forceFetch
        )
    }

    override suspend fun fetchNextBundleFile(): BundleResult {
        val checksum = bundlesInfo.nextBundleMetaData?.bundleChecksum
            ?: return BundleResult.Failure(BundleError.SERVER_CHECKSUM)
        val nextBundleFileUrl = bundlesInfo.nextBundleMetaData?.bundleUrl
        // The next bundle is always fetched with forceFetch set to false.
        return fetchBundleFileForUrl(nextBundleFileUrl, checksum, BundleType.NEXT_BUNDLE, false)
    }

    override suspend fun fetchPatchFile(): BundleResult {
        val url = bundlesInfo.nextBundleMetaData?.patchUrl
        // Patch downloads always force a fetch and are not checksum-verified here; a null patchUrl
        // gives INVALID_URL.
        return fetchFileForUrl(url, BundleType.PATCH, true)
    }
}
