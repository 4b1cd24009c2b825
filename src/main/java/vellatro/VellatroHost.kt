package vellatro

import android.content.Context

/**
 * What the voice assistant needs from the activity that hosts it.
 */
interface VellatroHost {
    val context: Context

    /**
     * True when the assistant may record; with requestAgain the host asks the user again.
     */
    fun hasAssistantPermission(requestAgain: Boolean): Boolean
}
