/*
 * Rebuilds a target file from a source file and a binary patch, then verifies it against an
 * expected MD5 checksum. applyPatch first emits PATCHING and then runs the patch on the IO
 * dispatcher. A patch status other than 1 gives a PATCH failure that carries the status as text. A
 * checksum mismatch gives a PATCH failure with "5". Only when both checks pass does it emit
 * PATCHED and return the target file.
 */
package binaryfile.patch

import binaryfile.progress.ProgressEvent
import app.bundle.BundleResult
import app.bundle.BundleError
import binaryfile.manager.ProgressEmitter
import hash.FileHashUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import patcher.FilePatcher
import java.io.File

class PatchManager(
    private val progressEmitter: ProgressEmitter
) {

    suspend fun applyPatch(
        sourceFile: File,
        patchFile: File,
        targetFile: File,
        expectedChecksum: String
    ): BundleResult {
        progressEmitter.emitProgress(ProgressEvent.PATCHING)

        // use closes both streams even if patching throws, and any exception becomes status 6, so
        // it fails below with the text "6".
        val status = withContext(Dispatchers.IO) {
            try {
                sourceFile.inputStream().use { streamSource ->
                    patchFile.inputStream().use { streamPatch ->
                        FilePatcher.patchFast(streamSource, streamPatch, targetFile)
                    }
                }
            } catch (e: Exception) {
                6
            }
        }

        if (status != 1) {
            return BundleResult.Failure(
                BundleError.PATCH,
                status.toString()
            )
        }

        // The hash is taken from the freshly written target file, so this check must follow a
        // successful patch.
        return if (matchChecksums(targetFile, expectedChecksum)) {
            progressEmitter.emitProgress(ProgressEvent.PATCHED)
            BundleResult.Success(targetFile)
        } else {
            BundleResult.Failure(
                BundleError.PATCH,
                 "5"
            )
        }
    }

    suspend fun matchChecksums(file: File, expectedChecksum: String?): Boolean {
        val actualChecksum: String? = FileHashUtils.getMD5Hash(file)

        // Normalize both sides to handle null, blank, and empty cases explicitly
        val actualNormalized = actualChecksum?.takeIf { it.isNotBlank() }
        val expectedNormalized = expectedChecksum?.takeIf { it.isNotBlank() }

        // If either side is null/blank, they cannot match
        if (actualNormalized == null || expectedNormalized == null) return false

        // The match is exact and case-sensitive, and surrounding whitespace is not trimmed.
        return actualNormalized == expectedNormalized
    }
}
