/*
 * Resolves a module's bundle file on local storage and downloads it only when the file is absent
 * or caching is disabled; it also deletes module folders with optional exclusions. getData asks
 * StorageUtils for the target path, creates its parent directory, fetches a stream through
 * DownloadManager2 and passes it to storeData. storeData copies the stream on the IO dispatcher
 * and removes the partial file on failure. Deletion walks a folder depth-first, so children go
 * before their directory. Progress events and delete errors go to the shared ProgressEmitter.
 */
package app.storage2

import android.content.Context
import android.util.Log
import app.bundle.BundleError
import app.bundle.BundleRequest
import app.bundle.BundleResult
import app.bundle.BundleType
import app.download.DownloadManager2
import app.chunks.ChunkDataSource
import helpers.Logger as LogTags
import binaryfile.manager.ProgressEmitter
import binaryfile.progress.ProgressEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class StorageManagerImpl(
    downloader: ChunkDataSource,
    private val progressEmitter: ProgressEmitter,
    private val context: Context
) : StorageManager {

    private val dm2 = DownloadManager2(downloader, progressEmitter)

    /**
     * Emits DATA_REQUESTED first. A non-Success result from generateBundleFile is returned
     * unchanged, and so is a bundle file that already exists.
     */
    override suspend fun getData(moduleId: String, source: String, type: BundleType, disableCache: Boolean): BundleResult {
        progressEmitter.emitProgress(ProgressEvent.DATA_REQUESTED, type.name)
        val request = BundleRequest(context, moduleId, source)
        val bundle = StorageUtils.generateBundleFile(request)

        if (bundle is BundleResult.Success) {
        // Download only when the file is missing or the cache is bypassed
        if (!bundle.bundleFile.exists() || disableCache) {

            // An exception while creating the parent directory ends the call with a DIRECTORY
            // failure before any download starts.
            try {
                bundle.bundleFile.parentFile?.mkdirs()
            } catch (exc: Exception) {
                return BundleResult.Failure(BundleError.DIRECTORY, type.name)
            }

            val streamResult = dm2.downloadData(
                source,
                type
            )

            // Only a Stream result carries data to write; any other result from the downloader
            // goes back to the caller as it is.
            if (streamResult is BundleResult.Stream) {
                return storeData(streamResult.inputStream, bundle.bundleFile, type)
            }

            return streamResult
        }
        }
        return bundle
    }

    override suspend fun storeData(
        stream: InputStream,
        destination: File,
        type: BundleType
    ): BundleResult = withContext(Dispatchers.IO) {
        // Opening the destination truncates any existing file before the copy. use closes the
        // output on every path, while the finally block closes the input stream.
        val fs = FileOutputStream(destination)
        fs.use { outStream ->
            try {
                stream.copyTo(outStream)
                progressEmitter.emitProgress(ProgressEvent.DOWNLOAD_COMPLETE, type.name)
            } catch (exc: Exception) {
                // Removing the partial file keeps a later getData from treating it as cached,
                // since only the file's existence is checked there.
                destination.delete()
                return@withContext BundleResult.Failure(BundleError.STORAGE, type.name)
            } finally {
                stream.close()
            }

            return@withContext BundleResult.Success(destination)
        }
    }

    override suspend fun deleteData(
        moduleId: String,
        excludes: List<String>
    ) {
        val moduleFolder = StorageUtils.getModuleFolder(context, moduleId)
        if (excludes.isNotEmpty()) {
            // Excludes are compared by file name, so each URL is reduced to its name, and entries
            // that yield no name are dropped.
            val excludes = excludes.mapNotNull { StorageUtils.getFileNameFromUrl(it) }.toMutableList()
            // The module folder itself must survive when only some files are kept
            excludes.add(moduleFolder.name)
            deleteRecursive(moduleFolder, excludes)
        } else {
            deleteRecursive(moduleFolder)
        }
    }

    /**
     * Children are removed before their parent so the directory is empty when its turn comes, and
     * an excluded name is kept at any depth. For a folder mod holding a and b, with excludes [a,
     * mod], b is deleted while a and mod stay.
     */
    suspend fun deleteRecursive(fileOrDirectory: File, excludes: List<String> = emptyList()) {
        if (fileOrDirectory.isDirectory) for (child in fileOrDirectory.listFiles() ?: emptyArray()) deleteRecursive(child, excludes)
        if (fileOrDirectory.exists() && !excludes.contains(fileOrDirectory.name)) deleteFile(fileOrDirectory)
    }

    /**
     * Runs on the IO dispatcher. A false return from delete is only logged, while a thrown
     * exception is reported as a DELETE error without the file name.
     */
    private suspend fun deleteFile(file: File) {
        withContext(Dispatchers.IO) {
            try {
                if (file.delete()) {
                    progressEmitter.emitProgress(ProgressEvent.DATA_DELETED, file.name)
                    Log.d(LogTags.BASE_TAG, "Deleted file: " + file.path)
                } else {
                    Log.d(LogTags.BASE_TAG, "Could not delete file: " + file.path)
                }
            } catch (exc: Exception) {
                progressEmitter.emitError(BundleError.DELETE)
            }
        }
    }
}
