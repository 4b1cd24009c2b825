/*
 * Holds one operation's module name and its current and next bundle versions, both starting at the
 * default. It turns progress or error events into ProgressUpdates for the optional listener.
 */
package binaryfile.manager

import app.bundle.BundleError
import app.config4.LocalConfigPreferences
import binaryfile.progress.ProgressEvent
import binaryfile.progress.ProgressListener
import binaryfile.progress.ProgressStatus
import binaryfile.progress.ProgressUpdate

class ModuleState(val module: String, private val callback: ProgressListener?) {

    /**
     * These are mutable from outside; each update reports whatever values they hold at emit time.
     */
    var currentVersion = LocalConfigPreferences.DEFAULT_BUNDLE_VERSION
    var nextVersion = LocalConfigPreferences.DEFAULT_BUNDLE_VERSION

    val progressEmitter: ProgressEmitter = object : ProgressEmitter {

        override fun emitError(errorType: BundleError, message: String?) {
            emitProgressUpdate(
                ProgressStatus.Error(errorType),
                message
            )
        }

        override fun emitProgress(progressState: ProgressEvent, message: String?) {
            emitProgressUpdate(
                ProgressStatus.Progress(progressState),
                message
            )
        }
    }

    /**
     * Does nothing when no listener was given.
     */
    private fun emitProgressUpdate(
        status: ProgressStatus,
        message: String?,
    ) {
        callback?.updateProgress(
            ProgressUpdate(
                module,
                currentVersion,
                nextVersion,
                status,
                message
            )
        )
    }
}
