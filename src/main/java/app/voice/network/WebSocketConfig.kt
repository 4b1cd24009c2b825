package app.voice.network

/**
 * VoiceDialogClient passes true from sendRequest and false after the last audio chunk.
 */
interface WebSocketConfig {
    val websocketHost: String

    /**
     * Returns the timeout value in milliseconds to wait after final request is uploaded
     *
     * @param withTimeout whether post request called with timeout or, not
     * @return timeout in milliseconds for socket
     */
    fun getWebsocketTimeout(withTimeout: Boolean): Long

    val websocketRetryCount: Int

    val websocketRetryDelay: Long
}
