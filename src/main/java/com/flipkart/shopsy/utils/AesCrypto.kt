/*
 * Encrypts and decrypts strings with AES-CBC and PKCS5 padding, so encrypt's Base64 output comes
 * back from decrypt under the same key. Both methods build the same IV from a fixed 16-byte
 * literal. Both log any failure and return an empty string, which is also what they return for
 * null or empty input.
 */
package com.flipkart.shopsy.utils

import android.text.TextUtils
import android.util.Base64
import app.crash.CrashLogger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCrypto {
    companion object {
        /**
         * Decrypt a Base64 encoded string
         */
        @JvmStatic
        fun decrypt(encrypted: String, key: String): String {
            if (TextUtils.isEmpty(encrypted)) {
                return ""
            }
            try {
                val ivParameterSpec = IvParameterSpec(("encryptionIntVec").toByteArray(
                    charset("UTF-8")
                ))
                // The key is the string's UTF-8 bytes, and AES accepts only 16, 24 or 32 key
                // bytes, so a key of any other length makes init throw and the method returns an
                // empty string.
                val secretKeySpec: SecretKeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                // Expects NO_WRAP Base64 as encrypt emits it; malformed Base64 or the wrong key
                // throws here and is logged.
                val decrypted: ByteArray = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
                return String(decrypted)
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
            return ""
        }

        @JvmStatic
        fun encrypt(data: String?, key: String): String {
            if (TextUtils.isEmpty(data)) {
                return ""
            }
            try {
                val ivParameterSpec = IvParameterSpec(("encryptionIntVec").toByteArray(
                    charset("UTF-8")
                ))
                val secretKeySpec: SecretKeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
                return Base64.encodeToString(
                    cipher.doFinal(data?.toByteArray(charset("UTF-8"))),
                    Base64.NO_WRAP
                )
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
            return ""
        }
    }
}
