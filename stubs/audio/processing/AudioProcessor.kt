// Stand-in for the speech client's audio processor: takes 16-bit PCM from the recorder, reports its
// loudness, and hands the audio on as encoded files through the recorder callback.
package audio.processing

import android.content.Context
import audio.encoder.AudioEncoder
import audio.recording.RecorderCallback
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.math.sqrt

class AudioProcessor(context: Context, private val callback: RecorderCallback, private val logger: Vaani.Logger) {
    private val encoder = AudioEncoder(context)
    private val pending = ByteArrayOutputStream()
    private var index = 0

    fun process(pcm: ByteArray, length: Int) {
        var sum = 0.0
        var i = 0
        while (i + 1 < length) {
            val sample = ((pcm[i + 1].toInt() shl 8) or (pcm[i].toInt() and 0xff)).toShort().toDouble()
            sum += sample * sample
            i += 2
        }
        callback.onAmplitudeChanged(if (length > 1) sqrt(sum / (length / 2)) else 0.0)
        pending.write(pcm, 0, length)
    }

    /** Encodes what was processed since the last flush as the last file of the recording. */
    fun flush(sampleRate: Int) {
        if (pending.size() == 0) return
        index++
        val file = encoder.encodeBytes(ByteBuffer.wrap(pending.toByteArray()), "Recording_file_$index", index <= 1, sampleRate)
        pending.reset()
        logger.onLog("AudioProcessor", "Encoded file ${file?.name}")
        if (file != null) callback.onFileExtracted(file, index, true)
    }

    fun reset() {
        pending.reset()
        index = 0
    }
}
