package binaryfile.progress

import app.bundle.BundleError

/**
 * A step reached, or the error an operation stopped on.
 */
sealed class ProgressStatus {
    class Progress(val progressState: ProgressEvent) : ProgressStatus()

    class Error(val errorType: BundleError) : ProgressStatus()
}
