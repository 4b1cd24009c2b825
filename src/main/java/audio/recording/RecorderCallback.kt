/*
 * Receives VAD scores, extracted files with index and last-file flag, amplitude changes and
 * errors.
 */
package audio.recording

import java.io.File

interface RecorderCallback {

    fun onVadResult(vadResult: Float)

    fun onFileExtracted(file: File?, recordingIndex: Int, lastEncodedFile: Boolean)

    fun onAmplitudeChanged(volume: Double)

    fun onError(type: Int, exception: Exception)
}
