/*
 * Declares the callback for receiving content playback progress updates.
 */
package ads

interface ContentProgressListener {
    fun onContentProgressUpdate(progress: playback.ProgressUpdate)
}
