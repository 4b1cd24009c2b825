/*
 * Supplies the speech library's factory with a logger, a network dispatcher and voice-activity
 * settings. Each is built from the optional remote voice and text-panel configs, with hardcoded
 * fallbacks. getNetworkDispatcher wraps both configs in NetworkConfig, which the dispatcher reads
 * for HTTP and websocket endpoints, retries and timeouts. VadConfig reads detection timings from
 * voiceConfig. The logger forwards thrown errors to the crash logger and discards API errors and
 * log lines.
 */
package com.flipkart.shopsy.voice.vellatro

import android.content.Context
import app.crash.CrashLogger
import app.voice.network.HttpConfig
import app.voice.network.VoiceDialogClient
import app.voice.network.WebSocketConfig
import com.flipkart.android.configmodel.TextWidgetConfig
import com.flipkart.android.configmodel.VoiceConfig
import com.flipkart.android.voice.s2tlibrary.common.model.ApiErrorInfo
import com.flipkart.android.voice.s2tlibrary.v2.NetworkDispatcher
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import speech.DefaultVaaniFactory
import voice.network.ServiceLocator

class SpeechToTextConfig(
    val voiceConfig: VoiceConfig?,
    private val context: Context,
    private val staticPanelConfig: TextWidgetConfig?,
    ) : DefaultVaaniFactory() {
    override fun getLogger(): Vaani.Logger {
        return DefaultLogger(context)
    }

    override fun getNetworkDispatcher(
        callback: NetworkDispatcher.Callback,
        logger: Vaani.Logger,
    ): NetworkDispatcher {
        // Each call builds a fresh NetworkConfig around the same two config objects.
        return VoiceDialogClient(NetworkConfig(voiceConfig, staticPanelConfig), callback, logger)
    }

    override fun getVADConfig(): Vaani.VADConfig {
        return VadConfig(voiceConfig)
    }

    class NetworkConfig(val voiceConfig: VoiceConfig?, val staticPanelConfig: TextWidgetConfig?) : ServiceLocator() {
        override fun httpConfig(): HttpConfig {
            return object : HttpConfig {
                override fun getHttpRetryCount(): Int = 2

                override fun getHttpTimeout(): Long = 1500L
                /**
                 * Falls back to the built-in URL when either voiceConfig or its voicePostUrl is
                 * null.
                 */
                override fun getHttpHost(): String =
                    voiceConfig?.voicePostUrl ?: "https://voice.store.example/1/speech/"
                override fun getHttpRetryDelay(): Long = 1500L
                /**
                 * 429 is the HTTP Too Many Requests status.
                 */
                override fun rateLimitErrorCode(): Int {
                    return 429
                }
            }
        }

        override fun webSocketConfig(): WebSocketConfig {
            return object : WebSocketConfig {
                /**
                 * The websocket gets four retries against two for HTTP, with both spaced 1500 ms
                 * apart.
                 */
                override val websocketRetryCount: Int = 4
                override val websocketHost: String
                    get() = voiceConfig?.voiceWebsocketUrl ?: "wss://voice.store.example/1/speech/ws/join"
                override val websocketRetryDelay: Long = 1500L

                /**
                 * With timeouts disabled the result is always 5000. Otherwise a panel timeout of,
                 * say, 3000 is used, while a null config, a null timeout or 0 falls back to 5000.
                 */
                override fun getWebsocketTimeout(timeoutEnabled: Boolean): Long {
                    if (!timeoutEnabled) {
                        return 5000L
                    }
                    return staticPanelConfig?.timeout
                        ?.takeIf { it != 0L }
                        ?: 5000L
                }
            }
        }
    }

    class VadConfig(val voiceConfig: VoiceConfig?) : Vaani.VADConfig {
        /**
         * Each getter reads voiceConfig on every access, so each one falls back on its own when
         * voiceConfig or that field is null.
         */
        override val autoStopDuration: Long
            get() = voiceConfig?.autoStopDuration ?: 2000L

        override val initialVADWindow: Long
            get() = voiceConfig?.vadInitialDelay ?: 2000L

        override val VADThreshold: Double
            get() = voiceConfig?.vadProbabilityThreshold ?: 0.3
    }

    class DefaultLogger(
        context: Context,
    ) : Vaani.Logger {
        override fun onApiError(error: ApiErrorInfo) {
            // API errors are ignored.
        }

        override fun onError(throwable: Throwable) {
            // Errors are reported to CrashLogger and are not rethrown.
            CrashLogger.logException(throwable)
            throwable.let {
                it::class.java
                it.message
            }
        }

        override fun onLog(
            tag: String,
            message: String,
            level: Vaani.Logger.LogLevel,
        ) {
            // Nothing is written; the tag and level are only evaluated.
            "Vaani.$tag"
            level.ordinal
        }
    }
}
