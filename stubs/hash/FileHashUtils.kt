// Stands in for the file hash helper of the bundle manager library (`hash.FileHashUtils`), which no registry serves.
package hash

import java.io.File
import java.security.MessageDigest

object FileHashUtils {
    /**
     * The file's MD5 in lower-case hex, or null when it can't be read.
     */
    fun getMD5Hash(file: File): String? = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
