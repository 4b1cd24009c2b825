/*
 * Declares the callback for receiving ad playback progress updates.
 */
package ads

interface AdProgressListener {
    fun onAdProgressUpdate(progress: playback.ProgressUpdate)
}
