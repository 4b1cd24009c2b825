/*
 * Callback that receives ProgressUpdate reports about a module's bundle operation.
 */
package binaryfile.progress

interface ProgressListener {
    fun updateProgress(progressInfo: ProgressUpdate)
}
