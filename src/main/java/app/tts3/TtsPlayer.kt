/*
 * Speaks a request by caching its list of audio URLs and then playing them. speak drops any
 * earlier request and starts caching through the media resource provider, with a TtsDownloadTask
 * as the cache callback. It also posts that task on the main handler to act as the timeout. When
 * the download completes, onTtsDownloaded replaces the player on the main thread and reports
 * start, and the end of playback reports done. Player changes are posted to the main handler.
 */
package app.tts3

import speech.TtsCallback
import speech.TtsCallbackListener
import speech.TtsRequest
import speechengine.SpeechEngine
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.crash.CrashLogger
import app.media3.UrlListMedia
import com.flipkart.media.core.player.CustomMediaPlayer
import com.flipkart.shopsy.init.FlipkartApplication
import com.google.android.exoplayer2.Player
import media.MediaResourceProvider
import media.PlayerNotificationListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

public class TtsPlayer(
    private val mediaResourceProvider: MediaResourceProvider,
    private val timeoutMs: Long
) : SpeechEngine, TtsDownloadTask.Listener, Player.EventListener {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: CustomMediaPlayer? = null
    private var ttsData: UrlListMedia? = null
    private var pendingTask: TtsDownloadTask? = null
    private var callback: TtsCallbackListener? = null

    /**
     * Cancelling stops the task from reporting a late result, and removing it from the handler
     * keeps its timeout from firing.
     */
    private fun cancelPendingTask() {
        pendingTask?.let {
            it.cancel()
            mainHandler.removeCallbacks(it)
        }
    }

    /**
     * Returns the player to the provider, paired with the media it was acquired for; does nothing
     * when no player is held.
     */
    private fun releasePlayer() {
        player?.let { currentPlayer ->
            ttsData?.let { mediaResourceProvider.releasePlayer(currentPlayer, it) }
            player = null
            ttsData = null
        }
    }

    override fun name() = "FK_TTS"

    override fun initialize(dependencyProvider: TtsCallback, locale: Locale) {

    }

    override fun setLocale(dependencyProvider: TtsCallback, locale: Locale) {

    }

    override fun destroy() {
        stop()
    }

    /**
     * The download task calls this on a cache failure or on timeout; the error is logged and the
     * current request's id is reported.
     */
    override fun onError(error: Throwable) {
        CrashLogger.logException(error)
        callback?.onError(callback?.getUniqueId())
    }

    override fun onTtsDownloaded(ttsData: UrlListMedia) {
        // The previous player is released first, so the provider holds at most one player for this
        // engine.
        mainHandler.post {
            releasePlayer()

            this.ttsData = ttsData
            player = mediaResourceProvider.acquirePlayer(4, ttsData, PlayerNotificationListener {}, null)
            player?.addListener(this)
            player?.play()
            callback?.onStart(callback?.getUniqueId())
        }
    }

    /**
     * Only the ended state is acted on, and it reports the current request as done.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                callback?.onDone(callback?.getUniqueId())
            }
        }
    }

    /**
     * Prefetch responses are only closed, which releases the connection; failures are ignored.
     */
    class TtsRequestCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
        }

        override fun onResponse(call: Call, response: Response) {
            response.close()
        }
    }

    fun prefetch(prefetchUrl: String,context: Context) {
        val call = FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context).newCall(Request.Builder()
            .url(prefetchUrl)
            .build())
        call.enqueue(TtsRequestCallback())
    }

    override fun speak(ttsEvent: TtsRequest) {
        // Requests with a null or empty URL list return here without notifying any listener.
        val urls = ttsEvent.urls ?: return

        if (urls.isEmpty()) {
            return
        }
        ttsEvent.ttsTrackingListener?.onStart()

        // Detaching from the old player keeps its end-of-playback event from being reported
        // through the new request's callback.
        player?.removeListener(this)

        callback = ttsEvent.callbackListener
        cancelPendingTask()

        val urlMedia = UrlListMedia(urls)

        pendingTask = TtsDownloadTask(this, urlMedia, ttsEvent.ttsTrackingListener)
        mediaResourceProvider.cache(urlMedia, 0, -1, pendingTask)
        // run fires after timeoutMs and reports a timeout only if no cache result has arrived
        // first.
        pendingTask?.let {
            mainHandler.postDelayed(it, timeoutMs)
        }
    }

    /**
     * Cancellation happens at once, but the release is posted, so it runs after any
     * onTtsDownloaded work that is already queued.
     */
    override fun stop() {
        cancelPendingTask()
        mainHandler.post {
            releasePlayer()
        }
    }

}
