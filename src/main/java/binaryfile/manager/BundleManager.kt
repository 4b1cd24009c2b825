package binaryfile.manager

import app.bundle.BundleResult
import binaryfile.progress.ProgressListener

/**
 * Manager interface for handling bundle operations
 */
interface BundleManager {
    /**
     * Returns the current version of the bundle for the given module
     * @param module The module identifier
     * @return The current version of the bundle or null if not found
     */
    fun getCurrentVersion(module: String): Int?

    /**
     * Syncs the bundle, forcing a config update
     */
    suspend fun syncBundle(module: String, listener: ProgressListener? = null): BundleResult

    /**
     * Gets the local bundle and returns the result
     */
    suspend fun getLocalBundle(module: String, listener: ProgressListener? = null): BundleResult

    /**
     * Clears the locally stored config of the module
     */
    fun resetLocalConfig(module: String, listener: ProgressListener? = null)

    /**
     * Resets the local bundle
     */
    suspend fun reset(module: String, listener: ProgressListener? = null)
}
