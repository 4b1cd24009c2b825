/*
 * Lets callers report progress events or errors, with messages defaulting to empty strings.
 */
package binaryfile.manager

import app.bundle.BundleError
import binaryfile.progress.ProgressEvent

interface ProgressEmitter {
    fun emitProgress(progressState: ProgressEvent, message: String? = "")

    fun emitError(errorType: BundleError, message: String? = "")
}
