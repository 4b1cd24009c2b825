/*
 * Models a voice session as a sealed set of states: idle, listening, fetching, a recognition
 * result, or stopped. The companion helpers read the audio level and transcription back out of a
 * prior state.
 */
package com.flipkart.shopsy.voice

import com.flipkart.android.voice.s2tlibrary.common.model.NerText
import com.flipkart.android.voice.s2tlibrary.common.model.Transcription

sealed class VoiceState {
    object Idle : VoiceState()

    object Stopped : VoiceState()

    data class Listening(var rMS: Double, var transcription: Transcription?) : VoiceState()

    data class Fetching(var transcription: Transcription?) : VoiceState()

    data class NerResult(
        val ner: NerText?,
        val filter: String?,
        val isLast: Boolean,
        val isError: Boolean,
        val errorType: Int = -1,
    ) : VoiceState()

    companion object {
        /**
         * Returns 0.0 for null or for any state other than Listening; for example, Fetching yields
         * 0.0.
         */
        fun getOldRms(state: VoiceState?): Double =
            if (state != null && state is Listening) state.rMS else 0.0

        fun getOldTranscription(state: VoiceState?): Transcription? =
            if (state != null && state is Listening) state.transcription else null
    }
}
