// Stand-in for the maker's speech client library: the speech session. The factory supplies the
// recorder, the network dispatcher, the voice-activity settings and the logger; recorded files are
// sent to the service as they come and its replies reach the listener on the main thread.
package com.flipkart.android.voice.s2tlibrary.v2

import android.content.Context
import android.os.Handler
import android.os.Looper
import audio.recording.AudioRecorder
import audio.recording.RecorderCallback
import com.flipkart.android.voice.s2tlibrary.SpeechToText
import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.android.voice.s2tlibrary.common.model.ApiErrorInfo
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.ErrorPayload
import java.io.File
import java.util.UUID

class Vaani private constructor(private val context: Context, private val factory: Factory) : SpeechToText {

    interface Factory {
        fun getNetworkDispatcher(callback: NetworkDispatcher.Callback, logger: Logger): NetworkDispatcher
        fun getAudioRecorder(context: Context, audioRecorderCallback: RecorderCallback): AudioRecorder
        fun getVADConfig(): VADConfig
        fun getLogger(): Logger
    }

    interface VADConfig {
        val autoStopDuration: Long
        val initialVADWindow: Long
        val VADThreshold: Double
    }

    interface Logger {
        enum class LogLevel { DEBUG, ERROR }

        fun onLog(tag: String, message: String, level: LogLevel = LogLevel.DEBUG)
        fun onApiError(error: ApiErrorInfo)
        fun onError(throwable: Throwable)
    }

    interface Initializer {
        fun initSoLoader(context: Context)
    }

    interface SoLoaderCallback : Initializer

    private val logger = factory.getLogger()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var session: Session? = null

    override var isRunning: Boolean = false
        private set

    /** One exchange with the service; callbacks of an exchange that was replaced are dropped. */
    private inner class Session(val httpParams: Map<String, String>, val listener: SpeechToText.Listener) :
        NetworkDispatcher.Callback, RecorderCallback {
        val appSessionId = UUID.randomUUID().toString()
        val dispatcher = factory.getNetworkDispatcher(this, logger)
        var recorder: AudioRecorder? = null
        var filesSent = 0
        val startedAt = System.currentTimeMillis()
        var silentSince = 0L

        override fun onResponse(dialogResponse: DialogResponse) {
            mainHandler.post {
                if (session !== this) return@post
                (dialogResponse.param as? AssistPayload)?.let { AssistPayloadManager.getInstance().assistPayload = it }
                listener.onAction(dialogResponse)
                if (DialogResponse.ActionTypes.TRANSCRIPTION != dialogResponse.action) end()
            }
        }

        override fun onVadResult(vadResult: Float) {
            mainHandler.post {
                if (session !== this || !isRunning) return@post
                val vad = factory.getVADConfig()
                val now = System.currentTimeMillis()
                if (now - startedAt < vad.initialVADWindow || vadResult >= vad.VADThreshold) {
                    silentSince = 0L
                } else {
                    if (silentSince == 0L) silentSince = now
                    if (now - silentSince >= vad.autoStopDuration) stopRecording()
                }
            }
        }

        override fun onFileExtracted(file: File?, recordingIndex: Int, lastEncodedFile: Boolean) {
            if (session !== this || file == null) return
            filesSent++
            dispatcher.sendAudioToServer(file, httpParams, lastEncodedFile, recordingIndex, appSessionId)
        }

        override fun onAmplitudeChanged(volume: Double) {
            mainHandler.post { if (session === this && isRunning) listener.onAmplitudeChanged(volume) }
        }

        override fun onError(type: Int, exception: Exception) {
            logger.onError(exception)
            mainHandler.post { if (session === this) fail(type, exception.message) }
        }

        fun fail(errNum: Int, message: String?) {
            recorder?.cancel()
            isRunning = false
            val response = DialogResponse()
            response.appSessionId = appSessionId
            response.action = DialogResponse.ActionTypes.ERROR
            response.param = ErrorPayload(errNum, message, true)
            listener.onAction(response)
            end()
        }

        fun end() {
            session = null
            dispatcher.closeSocket()
            dispatcher.release()
            listener.onTransactionEnd()
        }
    }

    private fun open(httpParams: Map<String, String>, websocketParams: Map<String, String>?, listener: SpeechToText.Listener): Session {
        cancelRecording()
        val s = Session(httpParams, listener)
        session = s
        if (websocketParams != null) s.dispatcher.openSocket(websocketParams, s.appSessionId)
        return s
    }

    override fun startRecording(httpParams: Map<String, String>, websocketParams: Map<String, String>?, listener: SpeechToText.Listener): Int {
        if (isRunning) return RecordingResult.ALREADY_RUNNING
        val s = open(httpParams, websocketParams, listener)
        try {
            s.recorder = factory.getAudioRecorder(context, s)
            s.recorder!!.startRecording()
        } catch (e: RuntimeException) {
            logger.onError(e)
            session = null
            s.dispatcher.release()
            return RecordingResult.RECORDER_FAILED
        }
        isRunning = true
        return RecordingResult.SUCCESS
    }

    override fun sendMessage(httpParams: Map<String, String>, websocketParams: Map<String, String>?, listener: SpeechToText.Listener) {
        val s = open(httpParams, websocketParams, listener)
        s.dispatcher.sendRequest(httpParams, s.appSessionId)
    }

    /** Ends the recording and sends what is left; with nothing recorded the exchange ends with error 32. */
    override fun stopRecording() {
        val s = session ?: return
        if (!isRunning) return
        isRunning = false
        s.listener.onRecordingEnd()
        s.recorder?.stopRecording()
        if (s.filesSent == 0) s.fail(32, "Nothing was recorded")
    }

    override fun cancelRecording() {
        val s = session ?: return
        session = null
        isRunning = false
        s.recorder?.cancel()
        s.dispatcher.release()
    }

    companion object {
        private var loaded = false

        /** A session object working with the caller's factory; the loader runs once per process. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, factory: Factory, initializer: Initializer): Vaani {
            if (!loaded) {
                initializer.initSoLoader(context)
                loaded = true
            }
            return Vaani(context.applicationContext ?: context, factory)
        }
    }
}
