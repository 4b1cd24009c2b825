/*
 * Turns task messages into RecorderCallback calls: what 2 forwards a VAD score and what 1 forwards
 * an encoded file; other codes are ignored.
 */
package audio.recording

import android.os.Handler
import android.os.Message
import java.io.File

internal class RecordingEventHandler(
    private val recorderCallback: RecorderCallback,
    private val audioRecordHandlerCallback: RecordingIndexProvider
) : Handler() {

    override fun handleMessage(message: Message) {
        when (message.what) {

            // VAD filter result
            2 -> {
                val filterResult = message.data.getFloat("VAD_TASK_RESULT_KEY", 0F)
                recorderCallback.onVadResult(filterResult)
            }

            // Encoded file ready
            1 -> {
                // Messages that lack the index or carry no File are dropped without a callback.
                if (!message.data.containsKey("RECORDING_INDEX_KEY")) {
                    return
                }
                val recordingIndex = message.data.getInt("RECORDING_INDEX_KEY")
                if (message.obj !is File) {
                    return
                }

                // The file counts as the last one only when its index equals the provider's
                // highest, for example index 3 with highest 3.
                val isLastEncodedFile =
                    (audioRecordHandlerCallback.getHighestRecordingIndex() == recordingIndex)
                recorderCallback.onFileExtracted(
                    message.obj as File,
                    recordingIndex,
                    isLastEncodedFile
                )
            }
        }
    }
}
