// Stand-in for the speech client's audio encoder: writes 16-bit mono PCM to a file in the cache
// folder, the first chunk of a recording with a WAV header.
package audio.encoder

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioEncoder(private val context: Context) {

    fun encodeBytes(pcm: ByteBuffer, filename: String, isFirst: Boolean, sampleRate: Int): File? {
        val bytes = ByteArray(pcm.remaining())
        pcm.get(bytes)
        val file = File(context.cacheDir, if (isFirst) "$filename.wav" else "$filename.pcm")
        return try {
            FileOutputStream(file).use { out ->
                if (isFirst) out.write(wavHeader(bytes.size, sampleRate))
                out.write(bytes)
            }
            file
        } catch (e: IOException) {
            null
        }
    }

    private fun wavHeader(dataSize: Int, sampleRate: Int): ByteArray {
        val b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(sampleRate)
            .putInt(sampleRate * 2).putShort(2).putShort(16)
        b.put("data".toByteArray()).putInt(dataSize)
        return b.array()
    }
}
