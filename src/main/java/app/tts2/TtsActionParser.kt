/*
 * Maps an action name to a TtsActionType by exact, case-sensitive constant name, returning NONE
 * for null or unknown input.
 */
package app.tts2

import com.flipkart.shopsy.voice.vellatro.tts.TtsActionType

object TtsActionParser {

    fun parse(actionString: String?): TtsActionType {
        if (actionString == null) {
            return TtsActionType.NONE
        }
        return try {
            TtsActionType.valueOf(actionString)
        } catch (e: IllegalArgumentException) {
            TtsActionType.NONE
        }
    }
}
