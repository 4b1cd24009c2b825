// Stand-in for the maker's speech client library: the speech session the voice controllers drive.
package com.flipkart.android.voice.s2tlibrary

import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse

interface SpeechToText {
    val isRunning: Boolean

    /** Returns RecordingResult.SUCCESS or the error number why recording did not start. */
    fun startRecording(httpParams: Map<String, String>, websocketParams: Map<String, String>?, listener: Listener): Int

    /** Sends a request without audio; replies reach the listener. */
    fun sendMessage(httpParams: Map<String, String>, websocketParams: Map<String, String>?, listener: Listener)

    fun stopRecording()

    fun cancelRecording()

    interface Listener {
        fun onAmplitudeChanged(amplitude: Double)
        fun onRecordingEnd()
        fun onTransactionEnd()
        fun onAction(dialogResponse: DialogResponse)
    }

    interface SpeechCallback : Listener
}
