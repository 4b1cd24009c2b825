/*
 * Sends voice audio chunks and parameter-only requests to the dialog service over HTTP, and
 * forwards dialog replies from both HTTP responses and a websocket to the callback.
 * sendAudioToServer and sendRequest both turn their parameters into multipart text bodies and pass
 * them to uploadAudio. Around the last upload, a timer is armed that cancels the socket and
 * reports a socket-timeout error when it fires. release cancels in-flight calls, the timer and the
 * socket, and drops the callback so later replies are not delivered.
 */
package app.voice.network

import android.text.TextUtils
import com.flipkart.android.voice.s2tlibrary.common.model.ApiErrorInfo
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.ErrorPayload
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import java.io.File
import java.util.Timer
import java.util.TimerTask
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

public class VoiceDialogClient(
    private val dependencyProvider: DependencyProvider,
    var callback: com.flipkart.android.voice.s2tlibrary.v2.NetworkDispatcher.Callback?,
    val logger: Vaani.Logger
) : com.flipkart.android.voice.s2tlibrary.v2.NetworkDispatcher,
    VoiceWebSocket.MessageListener {
    private val tag = VoiceDialogClient::class.java.simpleName
    /**
     * Both the client and the API are built once at construction from the same HTTP config and
     * token provider; release cancels calls through this client's dispatcher.
     */
    private val okHttpClient = dependencyProvider.apiClientProvider()
        .getOkHttpClient(dependencyProvider.httpConfig(), dependencyProvider.tokenProvider())
    private val api = dependencyProvider.apiClientProvider()
        .getApi(dependencyProvider.httpConfig(), dependencyProvider.tokenProvider())
    /**
     * Set by openSocket; null before that and after release.
     */
    private var webSocketClient: VoiceWebSocket? = null
    /**
     * Created eagerly and never replaced, so once cancelled by a rate limit, a fired timeout or
     * release, no further timeout can be scheduled.
     */
    private var socketTimeoutTimer: Timer? = Timer()

    /**
     * Wraps each parameter value as a text/plain request body under the same key, for the
     * multipart upload.
     */
    private fun toRequestBodies(map: Map<String, String>): Map<String, RequestBody> {
        return map.mapValuesTo(HashMap<String, RequestBody>()) { (_, value) ->
            RequestBody.create(
                "text/plain".toMediaTypeOrNull(),
                value
            )
        }
    }

    /**
     * Posts one multipart request, with an audio part only when a file is given. With withTimeout
     * true the socket timeout is armed before sending. With false it is armed after the last
     * chunk's call ends, unless a response with a param was delivered or the rate limit was hit.
     */
    private fun uploadAudio(
        file: File?,
        requestParams: Map<String, RequestBody>,
        isLast: Boolean,
        withTimeout: Boolean
    ) {
        logger.onLog(tag, "making POST N/w call: Filename: ${file?.name} isLast: $isLast")
        val part = file?.let {
            val fileRequestBody = RequestBody.create("audio/*".toMediaTypeOrNull(), it)
            MultipartBody.Part.createFormData("audio_file", it.name, fileRequestBody)
        }
        // Arming the timeout before enqueueing means the wait also covers the request's own
        // duration.
        if (withTimeout && isLast) {
            scheduleSocketTimeout(withTimeout)
        }
        api.postRecording(part, requestParams).enqueue(object : retrofit2.Callback<DialogResponse> {
            override fun onResponse(
                call: retrofit2.Call<DialogResponse>,
                response: Response<DialogResponse>
            ) {
                logger.onLog(tag, "HTTP Code: ${response.code()} Request: ${call.request().url}")
                if (response.isSuccessful) {
                    // The chunk file is deleted only after a successful response; on an error
                    // status or a failure it stays on disk.
                    file?.takeIf { it.exists() }?.delete()
                    val dialogResponse = response.body()
                    // A successful body without a param is not forwarded and falls through to the
                    // timeout step below.
                    if (dialogResponse?.param != null) {
                        callback?.onResponse(dialogResponse)
                        return
                    }
                } else {
                    // A rate-limit status ends the session. The timer and socket are cancelled,
                    // error 33 goes to the callback, and the error body is still reported to the
                    // logger.
                    if (response.code() == dependencyProvider.httpConfig().rateLimitErrorCode()) {
                        socketTimeoutTimer?.cancel()
                        webSocketClient?.cancelSocket()
                        reportError(33, "Rate limit error!")
                        handleErrorResponse(call, response)
                        return
                    } else {
                        handleErrorResponse(call, response)
                    }
                }
                // For audio uploads the socket wait starts only after the final chunk's call has
                // finished.
                if (isLast && !withTimeout) {
                    scheduleSocketTimeout(withTimeout)
                }
            }

            override fun onFailure(call: retrofit2.Call<DialogResponse>, t: Throwable) {
                logger.onLog(tag, "Request failed: ${call.request().url}")
                logger.onError(t)
                handleFailure(call, t)
                if (isLast && !withTimeout) {
                    scheduleSocketTimeout(withTimeout)
                }
            }
        })
    }

    /**
     * Uses the config's timeout for the given mode, in milliseconds. If the timer field is already
     * null after release, nothing is scheduled.
     */
    private fun scheduleSocketTimeout(withTimeout: Boolean) {
        try {
            socketTimeoutTimer?.schedule(object : TimerTask() {
                override fun run() {
                    logger.onLog(tag, "Cancelling socket...")
                    socketTimeoutTimer?.cancel()
                    webSocketClient?.cancelSocket()
                    reportError(31, "Socket timeout!")
                }
            }, dependencyProvider.webSocketConfig().getWebsocketTimeout(withTimeout))
        } catch (e: IllegalStateException) {
            logger.onLog(tag, "Timer already cancelled, timeout not scheduled")
        }
    }

    private fun handleErrorResponse(
        call: retrofit2.Call<DialogResponse>,
        response: Response<DialogResponse>
    ) {
        try {
            // A missing error body becomes an empty string, which JSONObject rejects. That
            // failure, and any missing payload.err_msg or payload.err_num, ends in handleFailure
            // instead.
            val errorResponseString = response.errorBody()?.string() ?: ""
            val errString = JSONObject(errorResponseString).getJSONObject("payload")
                .getString("err_msg")
            val errNum = JSONObject(errorResponseString).getJSONObject("payload")
                .getInt("err_num")
            logger.onApiError(
                ApiErrorInfo(
                    errString,
                    errNum,
                    call.request().url.encodedPath,
                    response.code()
                )
            )
        } catch (exc: JSONException) {
            handleFailure(call, exc)
        }
    }

    /**
     * Reports the throwable's message, which may be null, with the fixed code 34 in both the error
     * number and status fields.
     */
    private fun handleFailure(call: retrofit2.Call<DialogResponse>, throwable: Throwable) {
        var errMsg: String? = throwable.message
        logger.onApiError(
            ApiErrorInfo(
                errMsg,
                34,
                call.request().url.encodedPath,
                34
            )
        )
    }

    /**
     * After this, late HTTP or socket events find no callback to notify and no timer to
     * reschedule.
     */
    override fun release() {
        logger.onLog(tag, "Releasing resources...")
        okHttpClient.dispatcher.cancelAll()
        socketTimeoutTimer?.cancel()
        webSocketClient?.cancelSocket()
        this.callback = null
        this.socketTimeoutTimer = null
        this.webSocketClient = null
    }

    override fun onMessageReceived(response: String) {
        // Empty messages are dropped; any other message is parsed with the provider's Gson into a
        // DialogResponse and forwarded.
        if (TextUtils.isEmpty(response)) {
            return
        }
        val dialogResponse: DialogResponse =
            dependencyProvider.apiClientProvider().getGson().fromJson(response, DialogResponse::class.java)
        callback?.onResponse(dialogResponse)
    }

    override fun closeSocket() {
        webSocketClient?.closeSocket()
    }

    /**
     * Builds a fresh socket with this client as its listener, so its messages arrive in
     * onMessageReceived; the query comes from the params writer.
     */
    override fun openSocket(requestParams: Map<String, String>, appSessionId: String) {
        val queryParams =
            dependencyProvider.networkParamsWriter().addWebsocketParams(requestParams, appSessionId)
        webSocketClient = VoiceWebSocket(
            this,
            dependencyProvider.webSocketConfig(),
            okHttpClient,
            queryParams,
            dependencyProvider.tokenProvider(),
            logger
        )
        webSocketClient?.openSocket()
    }

    /**
     * Each chunk's parameters pass through the writer with its number, last flag and session id,
     * and the upload runs without the early timeout.
     */
    override fun sendAudioToServer(
        file: File,
        requestParams: Map<String, String>,
        isLast: Boolean,
        chunkNumber: Int,
        appSessionId: String
    ) {
        val queryParams: Map<String, RequestBody> = toRequestBodies(
            dependencyProvider.networkParamsWriter().addHttpParams(
                requestParams,
                isLast,
                appSessionId,
                chunkNumber
            )
        )
        uploadAudio(
            file,
            queryParams,
            isLast,
            false
        )
    }

    /**
     * A parameter-only request is sent with no file, as the last chunk with number 0, and with the
     * early socket timeout.
     */
    override fun sendRequest(requestParams: Map<String, String>, appSessionId: String) {
        val queryParams: Map<String, RequestBody> = toRequestBodies(
            dependencyProvider.networkParamsWriter().addHttpParams(
                requestParams,
                true,
                appSessionId,
                0
            )
        )
        uploadAudio(
            null,
            queryParams,
            true,
            true
        )
    }

    /**
     * Wraps an error code and message in a synthetic ERROR dialog response, so errors reach the
     * callback on the same path as server replies.
     */
    private fun reportError(code: Int, message: String) {
        val dialogResponse = DialogResponse()
        dialogResponse.action = DialogResponse.ActionTypes.ERROR
        dialogResponse.param = ErrorPayload(code, message, true)
        callback?.onResponse(dialogResponse)
    }

}
