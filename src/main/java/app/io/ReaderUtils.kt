package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Reads the entire content of this reader as a [String].
 *
 * @return The entire content of this reader as a string.
 */
fun Reader.readText(): String = StringWriter().also { sw -> copy(sw) }.toString()

/**
 * Copies the content of this reader to the given writer, returning the number of characters copied.
 *
 * @param `out` The writer to copy to.
 * @param bufferSize The buffer size to use.
 * @return The number of characters copied.
 */
fun Reader.copy(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    // The buffer is allocated once and reused for every read.
    val buf = CharArray(bufferSize)
    var read = read(buf)
    // Counted as a Long so inputs over Int.MAX_VALUE characters still total correctly.
    var total = 0L
    // A result of -1 marks end of input and ends the loop; reading zero characters continues it.
    while (read >= 0) {
        out.write(buf, 0, read)
        total += read
        read = read(buf)
    }
    return total
}
