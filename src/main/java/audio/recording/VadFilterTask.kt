/*
 * Runs the native VAD filter over a slice of the recording buffer and posts the mean output as a
 * message with what 2. The slice gets the 7040 bytes of the buffer before it, or 7040 leading zero
 * bytes when it starts at 7040 or earlier.
 */
package audio.recording

import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.flipkart.android.voice.s2tlibrary.common.NativeMethods
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import java.nio.ByteBuffer
import java.util.Arrays

internal open class VadFilterTask(
    private val handler: Handler,
    private var fileBuffer: ByteBuffer,
    private val startOffset: Int,
    private val endOffset: Int,
    private val logger: Vaani.Logger
) : Runnable {

    private val logTag = VadFilterTask::class.java.simpleName

    private fun createVadMessage(result: Float, handler: Handler): Message {
        val data = Bundle()
        data.putFloat("VAD_TASK_RESULT_KEY", result)
        val message = Message.obtain(handler)
        message.what = 2
        message.data = data
        return message
    }

    open fun sendMessage(msg: Message, handler: Handler) {
        handler.dispatchMessage(msg)
    }

    override fun run() {
        val fileByteBufferArray = fileBuffer.array()

        val bitRepresentation: ByteArray

        // Only slices already written are processed: with position 20000, an end of 16000 runs the
        // filter, while an end of 24000 sends nothing.
        if (endOffset <= fileBuffer.position()) {
            bitRepresentation = ByteArray((endOffset - startOffset) + 7040)
            // With start 10000 and end 16000, bytes 2960 to 16000 are copied, which exactly fills
            // the 13040-byte array.
            if (startOffset > 7040) {
                // Include the 7040 bytes preceding the start offset
                val byteRep = Arrays.copyOfRange(
                    fileByteBufferArray,
                    startOffset + fileBuffer.arrayOffset() - 7040,
                    endOffset + fileBuffer.arrayOffset()
                )
                for (i in byteRep.indices) {
                    bitRepresentation[i] = byteRep[i]
                }
            } else {
                val byteRep = Arrays.copyOfRange(
                    fileByteBufferArray,
                    startOffset + fileBuffer.arrayOffset(),
                    endOffset + fileBuffer.arrayOffset()
                )
                // For a start of 7040 or less, the slice is placed from index 7040. The leading
                // bytes stay zero.
                var k = 7040
                for (i in byteRep.indices) {
                    bitRepresentation[k] = byteRep[i]
                    k++
                }
            }

            logger.onLog(logTag, "Running Native Filter...")
            val nativeFilterOutput = NativeMethods.runNativeFilter(bitRepresentation)
            var vadId = 0F;
            for(output in nativeFilterOutput)
                vadId += output

            // The score is the mean of the outputs; an empty output gives 0 divided by 0, which is
            // NaN.
            vadId /= nativeFilterOutput.size

            logger.onLog(
                logTag,
                "Native VAD filter output: $vadId"
            )

            // dispatchMessage runs the Handler on the thread running this task, so the callback
            // happens before run returns.
            sendMessage(createVadMessage(vadId, handler), handler)
        }

    }

}
