package app.tts3

import speech.TtsTrackingListener
import app.media3.UrlListMedia
import media.CacheCallback

class TtsDownloadTask(private val _listener: Listener,
                      private val ttsData: UrlListMedia,
                      private val callback: TtsTrackingListener?) : Runnable, CacheCallback {
    interface Listener {
        fun onTtsDownloaded(ttsData: UrlListMedia)
        fun onError(error: Throwable)
    }

    private val httpErrorCode = "HTTP_ERROR"

    private val timeoutCode = "TIMEOUT"

    private var timedOut = false
        get() = field

    private var active = true

    // Runs when the download timeout elapses
    override fun run() {
        if (active) {
            callback?.onError(timeoutCode)
            _listener.onError(Throwable("TTS failed to download before timeout! Urls count : ${ttsData.urls.size}"))
        }
        timedOut = true
        cancel()
    }

    fun cancel() {
        active = false
    }

    override fun onSuccess() {
        // Only the first success while active is delivered. After a timeout or a plain cancel,
        // a late success reports nothing.
        when {
            active -> {
                callback?.onReady()
                _listener.onTtsDownloaded(ttsData)
                active = false
            }
        }
    }

    /**
     * The tracking callback and the listener hear of failures, only while the task is active.
     */
    override fun onFailure(e: Exception?, cached: Boolean) {
        if (active) {
            callback?.onError(httpErrorCode)
            _listener.onError(e ?: Throwable("TTS failed to download! Urls count : ${ttsData.urls.size}"))
            active = false
        }
    }

}
