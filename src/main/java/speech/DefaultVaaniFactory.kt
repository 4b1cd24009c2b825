/*
 * Supplies the Vaani voice library with its network dispatcher, audio recorder, voice-activity
 * settings and logger. The dispatcher is built from the ServiceLocator providers. The recorder is
 * built with a default config and retried once at 8000 Hz if construction is rejected. getLogger
 * returns a new silent logger on each call, so subclasses that override it also change what the
 * recorder and processor receive.
 */
package speech

import android.content.Context
import app.voice.network.VoiceDialogClient
import audio.processing.AudioProcessor
import audio.recording.AudioRecorder
import audio.recording.AudioRecorderConfig
import audio.recording.RecorderCallback
import com.flipkart.android.voice.s2tlibrary.common.model.ApiErrorInfo
import com.flipkart.android.voice.s2tlibrary.v2.NetworkDispatcher
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import com.flipkart.android.voice.s2tlibrary.v2.VoiceRecorder
import voice.network.ServiceLocator

open class DefaultVaaniFactory : Vaani.Factory {
    override fun getNetworkDispatcher(
        callback: NetworkDispatcher.Callback,
        logger: Vaani.Logger
    ): NetworkDispatcher {
        // ServiceLocator.get() is read on every call, so each dispatcher uses whatever providers
        // it returns at that moment.
        val providers = ServiceLocator.get()
        return VoiceDialogClient(providers, callback, logger)
    }

    override fun getAudioRecorder(
        context: Context,
        audioRecorderCallback: RecorderCallback
    ): AudioRecorder {
        // The recorder and its audio processor each receive a separate logger instance from
        // getLogger.
        try {
            return VoiceRecorder(
                context,
                AudioRecorderConfig.Builder().build(),
                AudioProcessor(context, audioRecorderCallback, getLogger()),
                audioRecorderCallback,
                getLogger()
            )
        } catch (ex: IllegalArgumentException) {
            // Only an IllegalArgumentException triggers this retry at 8000 Hz. If it fails too,
            // the second exception reaches the caller and the first is lost.
            try {
                return VoiceRecorder(
                    context,
                    AudioRecorderConfig.Builder().sampleRateInHz(8000).build(),
                    AudioProcessor(context, audioRecorderCallback, getLogger()),
                    audioRecorderCallback,
                    getLogger()
                )
            } catch (ex2: IllegalArgumentException) {
                throw ex2
            }
        }
    }

    /**
     * A new config object is returned on each call.
     */
    override fun getVADConfig(): Vaani.VADConfig {
        return DefaultVadConfig()
    }

    override fun getLogger(): Vaani.Logger {
        return SilentLogger()
    }

    class DefaultVadConfig : Vaani.VADConfig {
        override val initialVADWindow: Long = 2000
        override val autoStopDuration: Long = 2000
        override val VADThreshold: Double = 0.3
    }

    /**
     * No callback records or forwards anything, so logs and errors sent here are dropped.
     */
    class SilentLogger : Vaani.Logger {
        override fun onLog(tag: String, message: String, level: Vaani.Logger.LogLevel) {}
        override fun onApiError(error: ApiErrorInfo) {
            error.apiErrorMessage
        }

        override fun onError(throwable: Throwable) {}
    }
}
