/*
 * Wraps the two shapes a B2B payment flow can return: a screen result carrying a response string
 * and a cancel flag, or an API result carrying a B2BPGResponseWrapper. Both variants compare, hash
 * and print by their fields.
 */
package app.b2b.result

import app.payment.b2bpg.B2BPGResponseWrapper

sealed class B2BResult {
    class ScreenResult(
        val response: String?,
        val isCanceled: Boolean?
    ) : B2BResult() {
        /**
         * Two ScreenResults are equal exactly when both response and isCanceled match, with null
         * equal to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ScreenResult) return false

            if (response != other.response) return false
            if (isCanceled != other.isCanceled) return false

            return true
        }

        /**
         * Combines the two field hashes as 31 * responseHash + canceledHash, with null counting as
         * 0; for example, both fields null give 0.
         */
        override fun hashCode(): Int {
            var result = response?.hashCode() ?: 0
            result = 31 * result + (isCanceled?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "B2BScreenResult(response=$response, isCanceled=$isCanceled)"
    }

    class ApiResult(
        val b2BPGResponseWrapper: B2BPGResponseWrapper
    ) : B2BResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiResult) return false

            // Equality rests entirely on B2BPGResponseWrapper's own equals.
            if (b2BPGResponseWrapper != other.b2BPGResponseWrapper) return false

            return true
        }

        override fun hashCode(): Int {
            return b2BPGResponseWrapper.hashCode()
        }

        override fun toString(): String = "B2BApiResult(b2BPGResponseWrapper=$b2BPGResponseWrapper)"
    }
}
