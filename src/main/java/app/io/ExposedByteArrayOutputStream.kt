/*
 * Returns the stream's internal buffer itself. Only the first size() bytes hold written data.
 */
package app.io

import java.io.ByteArrayOutputStream

@Suppress("NO_REFLECTION_IN_CLASS_PATH")
internal class ExposedByteArrayOutputStream(size: Int): ByteArrayOutputStream(size) {

    @Suppress("UNUSED")
    fun getBuf(): ByteArray = buf
}
