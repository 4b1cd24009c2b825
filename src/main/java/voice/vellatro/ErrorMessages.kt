package voice.vellatro

import com.flipkart.shopsy.R

/**
 * A utility object to provide user-friendly error messages based on error codes.
 */
object ErrorMessages {

    /**
     * Returns the string resource ID for the error message corresponding to the given error code.
     *
     * @param errorCode The error code to map to a message.
     * @return The string resource ID for the message.
     */
    fun getErrorMessage(errorCode: Int): Int {
        // Any code not listed falls to the default message, so an unknown or new code never fails,
        // it just gets the generic text.
        return when (errorCode) {
            10 -> R.string.vellatro_error_message_lang

            21, 22, 23, 24, 102, 103, 104, 107 -> R.string.vellatro_error_message_processing_failed

            31, 32 -> R.string.vellatro_error_message_mic_timeout

            33 -> R.string.vellatro_error_message_no_internet

            101 -> R.string.vellatro_error_message_not_understood

            // Default error message
            else -> R.string.vellatro_error_message_default
        }
    }
}
