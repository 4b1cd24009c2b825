/*
 * Manages one OkHttp WebSocket for a voice session. openSocket connects to the configured host and
 * sends a single JSON frame of request params plus a token and timestamp; incoming text and binary
 * frames reach the listener as strings. closeSocket, cancelSocket and a close from the peer all
 * set closed and drop the listener, which stops onFailure from reopening the socket after its
 * delay.
 */
package app.voice.network

import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

class VoiceWebSocket(private var listener: MessageListener?, private val websocketConfig: WebSocketConfig,
                     private val okHttpClient : OkHttpClient, private val requestParams: Map<String, String>,
                     private val tokenProvider: TokenProvider, private val logger: Vaani.Logger) :
        WebSocketListener() {

    private val tag = VoiceWebSocket::class.java.simpleName
    private var socket : WebSocket? = null
    /**
     * Never reset, so the retry budget spans every failure of this object.
     */
    private var retryCount = 0
    private var closed = false

    interface MessageListener {
        fun onMessageReceived(message: String)
    }

    fun openSocket() {
        val request = Request.Builder()
                .url(websocketConfig.websocketHost)
                .build()
        logger.onLog(tag, "Opening socket connection with request: $request")
        socket = okHttpClient.newWebSocket(request, this)
        try {
            // First frame carries the request params plus the auth token and its timestamp
            val tokenAndTimestamp = tokenProvider.getTokenAndTimestamp()
            val tokenJSON = JSONObject()
            // Params go in first, so a param named token or timestamp is overwritten by the values
            // put next.
            requestParams.forEach { (k, v) -> tokenJSON.put(k, v) }
            tokenJSON.put("token", tokenAndTimestamp.first).put("timestamp", tokenAndTimestamp.second)
            socket?.send(tokenJSON.toString())
        } catch (e: JSONException) {
            logger.onLog(tag, "Exception on opening socket: ${e.message}")
            logger.onError(e)
        }

    }

    fun closeSocket() {
        closed = true
        listener = null
        // 1000 is the standard WebSocket normal-closure code.
        socket?.close(1000, "normal_closure")
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        logger.onLog(tag,"onOpen: $response", Vaani.Logger.LogLevel.DEBUG)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        logger.onLog(tag,"onMessage: $text", Vaani.Logger.LogLevel.DEBUG)
        listener?.onMessageReceived(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        logger.onLog(tag,"onMessage: ${bytes.utf8()}", Vaani.Logger.LogLevel.DEBUG)
        listener?.onMessageReceived(bytes.utf8())

    }

    override fun onClosing(webSocket: WebSocket, code : Int, reason : String) {
        logger.onLog(tag,"onClosing: Code: $code Reason: $reason", Vaani.Logger.LogLevel.DEBUG)
        closed = true
        listener = null
        // Replies to the peer's close to finish the closing handshake.
        webSocket.close(1000, "normal_closure")
    }

    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
        logger.onLog(tag,"onFailure: Throwable: ${throwable.message}", Vaani.Logger.LogLevel.ERROR)
        try {
            // The post-increment compares the old value: with websocketRetryCount 3, counts 0 to 3
            // pass, allowing four reopen attempts.
            if (!closed && retryCount++ <= websocketConfig.websocketRetryCount) {
                logger.onError(throwable)
                // Blocks the thread delivering onFailure; closed is checked again because close or
                // cancel may run during the sleep.
                Thread.sleep(websocketConfig.websocketRetryDelay)
                if (!closed)
                    openSocket()
            }
        } catch (e: InterruptedException) {
            logger.onError(e)
        }
    }

    fun cancelSocket() {
        closed = true
        listener = null
        // Unlike closeSocket, cancel drops the connection at once, without a closing handshake.
        socket?.cancel()
    }

}
