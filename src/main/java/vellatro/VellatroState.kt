/*
 * Models the states the voice panel can show as a sealed hierarchy, where Listening carries an RMS
 * level and a partial transcription, and Fetching carries the transcription. The companion helpers
 * read those values back from a previous state, falling back to 0.0 and null when that state is
 * null or not Listening.
 */
package vellatro

import com.flipkart.android.voice.s2tlibrary.common.model.Transcription

sealed class VellatroState {
    object Hidden : VellatroState()
    object Idle : VellatroState()
    data class Listening(var rMS: Double, var transcription: Transcription?) : VellatroState()
    data class Fetching(var transcription: Transcription?) : VellatroState()
    object Speaking : VellatroState()
    data class Error(var errorType: Int , val shouldClosePanel: Boolean = false) : VellatroState()

    companion object {
        fun getOldRms(state: VellatroState?): Double{
            if(state != null && state is Listening){
                return  state.rMS;
            }
            return 0.0;
        }

        fun getOldTranscription(state: VellatroState?): Transcription?{
            if(state != null && state is Listening){
                return  state.transcription;
            }
            return null;
        }
    }
}
