/*
 * Offers static lookups for four component types from an Android context. Each method builds a new
 * DependencyLocator for the requested class and returns the result of its find call. Nothing is
 * cached here, so every call repeats the lookup with the given context.
 */
package app.config

import android.content.Context
import binaryfile.progress.ProgressListener
import binaryfile.manager.BinaryFileManager
import com.flipkart.crossplatform.VMManager
import com.flipkart.shopsy.binaryfilemanager.BinaryDownloader
import app.manager.DependencyLocator

class ComponentProviders {
    companion object{
        fun findBinaryDownloaderInstance(context: Context): BinaryDownloader {
            return DependencyLocator(context, BinaryDownloader::class.java).find()
        }

        fun findBinaryFileManagerInstance(context: Context): BinaryFileManager {
            return DependencyLocator(context, BinaryFileManager::class.java)
                .find()
        }

        fun findCPVMProviderInstance(context: Context): VMManager {
            return DependencyLocator(context, VMManager::class.java).find()
        }

        fun findProgressStateListenerInstance(context: Context): ProgressListener {
            return DependencyLocator(context, ProgressListener::class.java).find()
        }
    }
}
