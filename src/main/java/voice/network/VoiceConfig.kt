/*
 * Supplies constant HTTP and WebSocket settings for voice connections through one shared instance:
 * HTTP gets a 1500 ms timeout and two retries, WebSocket four retries 1500 ms apart.
 */
package voice.network

import app.voice.network.HttpConfig
import app.voice.network.WebSocketConfig

class VoiceConfig : HttpConfig, WebSocketConfig {
    /**
     * 429 is the standard HTTP status for Too Many Requests.
     */
    override fun rateLimitErrorCode(): Int = 429
    override fun getHttpHost(): String = "https://api.speech.example/1/speech/"
    override fun getHttpRetryCount(): Int = 2
    override fun getHttpRetryDelay(): Long = 1500
    override fun getHttpTimeout(): Long = 1500
    override val websocketHost: String = "wss://api.speech.example/1/speech/ws/join"
    override val websocketRetryCount: Int = 4
    override val websocketRetryDelay: Long = 1500
    override fun getWebsocketTimeout(isListeningEnabled: Boolean): Long = 5000

    companion object {
        private val instance = VoiceConfig()
        fun get(): VoiceConfig = instance
    }
}
