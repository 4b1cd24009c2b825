package helpers

import android.util.Log

/**
 * Log tags and logging of the bundle manager.
 */
object Logger {
    const val BASE_TAG = "BinaryFileManager"
    const val RUNNER_TAG = ":Runner"

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
