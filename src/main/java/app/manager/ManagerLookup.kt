/*
 * Resolves shared services by building a DependencyLocator from a Context and a requested class,
 * calling find, and casting the result to that class.
 */
package app.manager

import android.content.Context
import binaryfile.manager.BinaryFileManager
import binaryfile.progress.ProgressListener

class ManagerLookup {

    companion object {
        fun getBinaryFileManager(context: Context) : BinaryFileManager {
            // A null or wrongly typed result from find throws at the cast instead of being
            // returned.
            return DependencyLocator(context, BinaryFileManager::class.java).find() as BinaryFileManager
        }

        fun getProgressListener(context: Context) : ProgressListener {
            return DependencyLocator(context, ProgressListener::class.java).find() as ProgressListener
        }
    }
}
