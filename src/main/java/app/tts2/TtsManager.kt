/*
 * Plays text or audio URLs through either a CDN-backed player or the platform engine, and reports
 * progress as TtsEvent values through LiveData. playTts starts a perf trace, records the text per
 * dialog and sends a request. That request's listener turns engine callbacks into events posted to
 * the main thread. Observers attach with attachTtsEventListener, and isSpeaking reads the latest
 * event. Only one trace is held at a time, so a new playTts replaces it, and the first of onStart,
 * onError or stop closes it.
 */
package app.tts2

import speech.TtsCallback
import speech.TtsCallbackListener
import speech.TtsRequest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.crash.CrashLogger
import app.perf.PerfTrace
import app.tts.TtsEngineWrapper
import app.tts3.TtsPlayer
import com.flipkart.android.configmodel.TtsConfig
import com.flipkart.android.configmodel.VoiceConfig
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent
import tts.AndroidTts
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class TtsManager(private val appContext: Context, isTtsFromCdn: Boolean = false) :
    TtsCallback {

    private var ttsTrace: PerfTrace? = null
    private val engine: TtsEngineWrapper
    /**
     * Keyed by dialogId; used only to skip a repeat request with the same text.
     */
    private val pendingTexts: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    private var eventLiveData: MutableLiveData<TtsEvent> = MutableLiveData()
    private val locale: Locale

    private var mainHandler: Handler? = null

    init {
        val voiceConfig: VoiceConfig? = FlipkartApplication.getConfigManager().getVoiceConfig()
        val ttsConfig: TtsConfig? = FlipkartApplication.getConfigManager().getTtsConfig()
        // Defaults to the "hi" locale when there is no voice config.
        locale = Locale(voiceConfig?.ttsLocale ?: "hi")
        if (isTtsFromCdn) {
            // The player timeout is 2000 ms unless the config supplies a positive value.
            var timeout: Long = 2000L
            if (ttsConfig != null && ttsConfig.timeout > 0) {
                timeout = ttsConfig.timeout
            }
            // The application context must be a FlipkartApplication, otherwise the cast or !!
            // throws during construction.
            val player = TtsPlayer(
                (appContext.getApplicationContext() as FlipkartApplication?)!!
                    .getMediaResourceProvider(), timeout
            )
            if (ttsConfig != null && ttsConfig.prefetchUrl != null) {
                player.prefetch(
                    ttsConfig.prefetchUrl!!,
                    appContext
                )
            }
            engine = TtsEngineWrapper(player)
        } else {
            engine = TtsEngineWrapper(AndroidTts())
        }
        engine.setLanguage(this, locale)
        engine.initializeEngine(this, locale)
    }

    private fun postDelayedCallback(callback: (() -> Unit)?, delayMs: Long) {
        // The main-thread handler is created on first use and shared by callbacks and events.
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.postDelayed(Runnable {
            runCallback(callback)
        }, delayMs)
    }

    private fun runCallback(callback: (() -> Unit)?) {
        callback?.invoke()
    }

    private fun postEvent(event: TtsEvent) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        // LiveData.setValue must run on the main thread, so events raised on engine threads are
        // posted there.
        mainHandler!!.post((Runnable {
            dispatchEvent(this, event)
        }))
    }

    private fun dispatchEvent(ttsManager: TtsManager, event: TtsEvent) {
        ttsManager.eventLiveData.value = event
    }

    private fun stopTraceWithState(state: String) {
        // Clearing the trace means only the first terminal callback records a state; later calls
        // do nothing.
        if (ttsTrace != null) {
            ttsTrace!!.putAttribute("type", engine.getEngineName())
            ttsTrace!!.putAttribute("state", state)
            ttsTrace!!.stopTrace()
            ttsTrace = null
        }
    }

    fun attachTtsEventListener(owner: LifecycleOwner, observer: Observer<TtsEvent>) {
        // Removing first keeps the same observer from being registered twice, which LiveData
        // rejects when the owner differs.
        eventLiveData.removeObserver(observer)
        eventLiveData.observe(owner, observer)
    }

    override fun getContext(): Context? {
        return appContext
    }

    fun isSpeaking(): Boolean {
        // Stays true until a later event is delivered; stop posts its COMPLETED event
        // asynchronously.
        return eventLiveData.value === TtsEvent.TTS_STARTED
    }

    override fun onError(message: String?) {
        if (message != null) {
            CrashLogger.logException(TtsException(message))
        }
    }

    fun playTts(
        navigationContext: NavigationContext?,
        assistantSessionId: String?,
        dialogId: String?,
        text: String?,
        urls: List<String>?,
        callback: (() -> Unit)?
    ) {
        // A missing text or dialog id returns without ever running the callback.
        if (text == null || dialogId == null) {
            return
        }
        // The same text is already queued for this dialog
        val pendingText = pendingTexts[dialogId]
        // The comparison ignores case, so "Hello" after "hello" for the same dialog is skipped.
        if (pendingTexts.containsKey(dialogId) && pendingText.equals(text, ignoreCase = true)) {
            return
        }
        // Empty text with no URLs speaks nothing but still runs the callback after 400 ms. Empty
        // text with URLs goes on to play them.
        if (TextUtils.isEmpty(text) && (urls == null || urls.isEmpty())) {
            postDelayedCallback(callback, 400)
            return
        }
        ttsTrace = PerfTrace()
        ttsTrace!!.startTrace("TTS_LOAD")
        pendingTexts.put(dialogId, text)
        engine.initializeEngine(this, locale)
        engine.speakText(
            TtsRequest(
                text, urls, locale,
                object : TtsCallbackListener {
                    override fun getUniqueId(): String {
                        // Identifies the request as dialogId:text, for example "d1:Hi".
                        return dialogId + ":" + text
                    }

                    override fun onStart(uniqueId: String) {
                        stopTraceWithState("SUCCESS")
                        postEvent(TtsEvent.TTS_STARTED)
                    }

                    override fun onError(uniqueId: String) {
                        stopTraceWithState("FAILURE")
                        postEvent(TtsEvent.TTS_FAILED)
                    }

                    override fun onDone(uniqueId: String) {
                        // The callback is queued on the main thread after the COMPLETED event.
                        postEvent(TtsEvent.TTS_COMPLETED)
                        postDelayedCallback(callback, 0)
                    }
                },
                0, TtsTrackingHelper(
                    navigationContext,
                    assistantSessionId ?: "",
                    text
                )
            )
        )
    }

    fun stop() {
        // Marks an unfinished trace as INTERRUPTED before stopping.
        if (ttsTrace != null) {
            ttsTrace!!.putAttribute("type", engine.getEngineName())
            ttsTrace!!.putAttribute("state", "INTERRUPTED")
            ttsTrace!!.stopTrace()
            ttsTrace = null
        }
        postEvent(TtsEvent.TTS_COMPLETED)
        engine.stopSpeaking()
    }
}
