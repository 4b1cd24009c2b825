/*
 * Encodes one slice of recorded bytes into a file and reports it to a Handler. run copies the
 * bytes between the two offsets and encodes them while holding the shared lock, so tasks given the
 * same lock never encode at once. It then sends a message with what 1, the file as obj and the
 * index under RECORDING_INDEX_KEY.
 */
package audio.recording

import android.os.Bundle
import android.os.Handler
import android.os.Message
import audio.encoder.AudioEncoder
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import java.io.File
import java.nio.ByteBuffer

internal open class FileEncodingTask(

    private val sampleRate: Int,
    private val audioEncoder: AudioEncoder,
    private val fileBuffer: ByteBuffer,
    private val recordingIndex: Int,
    private val startOffset: Int,
    private val endOffset: Int,
    private val handler: Handler,
    private val lock: Object,
    private val logger: Vaani.Logger
) : Runnable {

    private val logTag = FileEncodingTask::class.java.simpleName

    private fun createMessage(file: File, handler: Handler): Message {
        val message = Message.obtain(handler)
        val data = Bundle()
        data.putInt("RECORDING_INDEX_KEY", recordingIndex)

        message.what = 1
        message.obj = file
        message.data = data
        return message
    }

    open fun sendMessage(msg: Message, handler: Handler) {
        // dispatchMessage calls the Handler on the current thread at once instead of queuing; the
        // method is open so delivery can be replaced.
        handler.dispatchMessage(msg)
    }

    override fun run() {
        // An empty or reversed range encodes nothing and sends no message.
        if (endOffset <= startOffset) {
            return

        }
        val fileByteBufferArray = fileBuffer.array()
        // Offsets are relative to the buffer, so arrayOffset shifts them into the backing array.
        val bitRepresentation = fileByteBufferArray.copyOfRange(
            startOffset + fileBuffer.arrayOffset(),
            endOffset + fileBuffer.arrayOffset()
        )
        val encodedFile: File?
        val filename = "Recording_file_$recordingIndex"
        synchronized(lock) {
            logger.onLog(
                logTag, "Starting encoding for file $filename"
            )
            encodedFile =
                audioEncoder.encodeBytes(
                    ByteBuffer.wrap(bitRepresentation),
                    filename,
                    recordingIndex <= 1,
                    sampleRate
                )
            logger.onLog(
                logTag, "Encoding finished for file $filename"
            )
        }

        // A null result from the encoder sends nothing.
        encodedFile?.let {
            sendMessage(createMessage(it, handler), handler)
        }
    }
}
