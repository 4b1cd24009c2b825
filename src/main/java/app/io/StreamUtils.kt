package app.io

import java.io.InputStream
import java.io.OutputStream

/**
 * Copies the content of this input stream to the given output stream, returning the number of
 * bytes copied.
 *
 * @param `out` The output stream to copy to.
 * @param bufferSize the buffer size to use.
 * @return The number of bytes copied
 */
fun InputStream.copy(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buf = ByteArray(bufferSize)
    var read = read(buf)
    // Counted as a Long so totals above Int.MAX_VALUE bytes stay correct.
    var total = 0L
    // A result of -1 marks end of stream; a zero-byte read keeps the loop going.
    while (read >= 0) {
        out.write(buf, 0, read)
        total += read
        read = read(buf)
    }
    return total
}
