/*
 * Declares the storage contract: fetch a module's bundle, optionally bypassing the cache, write a
 * stream to a file, and delete a module's data except listed entries.
 */
package app.storage2

import app.bundle.BundleResult
import app.bundle.BundleType
import java.io.File
import java.io.InputStream

interface StorageManager {

    suspend fun getData(
        moduleId: String,
        source: String,
        type: BundleType,
        disableCache: Boolean = false
    ): BundleResult

    suspend fun storeData(
        stream: InputStream,
        destination: File,
        type: BundleType
    ): BundleResult

    suspend fun deleteData(
        moduleId: String,
        excludes: List<String> = emptyList()
    )
}
