/*
 * Coordinates a voice assistant session: it starts and stops speech recording, turns the
 * recognizer's dialog responses into UI state, runs the actions those responses carry, and plays
 * spoken replies. Recognizer callbacks (amplitude, recording end, dialog actions) and
 * activity-pause events all feed into one state LiveData. Every write to that LiveData and to the
 * panel LiveData is posted to the main thread. The host is held weakly, so each use re-reads it
 * and handles null. firstHandShake or startListening must succeed before responses arrive, and the
 * conversation ID from earlier assist payloads is what lets playTts speak.
 */
package vellatro

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.flipkart.android.configmodel.ZenleviaConfig
import com.flipkart.android.configmodel.TextWidgetConfig
import com.flipkart.android.configmodel.VoiceConfig
import com.flipkart.android.voice.s2tlibrary.SpeechToText
import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.Transcription
import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.ErrorPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.TranscriptionPayload
import com.flipkart.android.voice.s2tlibrary.v2.StartRecordingResult
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetEngagement
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import com.flipkart.shopsy.utils.LocaleHelper
import com.flipkart.shopsy.utils.NetworkUtils
import com.flipkart.shopsy.voice.VellatroRequestInfo
import com.flipkart.shopsy.voice.VoiceLifecycleObserver
import com.flipkart.shopsy.voice.vellatro.SpeechToTextConfig
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent
import app.analytics2.OmnitureTracker
import model.checkout.CheckoutInfo
import app.crash.CrashLogger
import zenlevia.ZenleviaManager
import app.tts2.TtsActionParser
import app.tts2.TtsManager
import app.widget.layout.PriceSectionData
import app.widget5.ContentWidget
import java.lang.ref.WeakReference
import voice.vellatro.VellatroParamsBuilder
import voice.vellatro.VellatroStaticPanelFactory
import com.flipkart.shopsy.voice.vellatro.tts.TtsActionType

/**
 * The VellatroController class encapsulates all the functionality of Vellatro, including
 * starting and stopping voice recording, processing the recognized text, and playing TTS responses.
 *
 * This class also manages the state of the Vellatro interaction, including whether it
 * is currently listening for speech, waiting for the server to respond, or
 * not active.
 */
class VellatroController(private val context: Context, vellatroCallback: VellatroHost) :
    SpeechToText.SpeechCallback, VoiceLifecycleObserver.LifecycleListener {
    private val serializer: Serializer = Serializer(context)
    /**
     * Bound to the main looper so setState and setPanelState can be called from recognizer
     * callback threads and still touch LiveData on the main thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * TTS is enabled only when the config flag is exactly true; a missing TTS config gives false.
     */
    private val ttsManager = TtsManager(
        context,
        FlipkartApplication.getConfigManager().ttsConfig?.isVellatroTtsEnabled == true
    )

    private val voiceConfig: VoiceConfig? = FlipkartApplication.getConfigManager().voiceConfig
    private val staticPanelConfig : TextWidgetConfig? = FlipkartApplication.getConfigManager().vellatroStaticPanelConfig
    /**
     * Written only through setState, which posts. Amplitude, recording-end and transcription
     * handlers read the current value to carry its rms or transcription into the next state.
     */
    private val stateLiveData = MutableLiveData<VellatroState>()

    /**
     * Read by handlePageLoadedEvent, which acts only while this has active observers and holds
     * Idle.
     */
    private val panelStateLiveData = MutableLiveData<VellatroPanelState>()

    private val speechToText: SpeechToText

    /**
     * Only stored and returned; nothing in this class reads it otherwise.
     */
    private var hintText: String? = null

    // App session ID of the last dialog response
    private var currentAudioId: String? = null

    /**
     * Changed only by setCurrentSessionID. It is passed to assistant tracking when an executed
     * action carries an assistantActionType.
     */
    private var currentSessionId: String? = null

    // Conversation ID of the last assist payload that carried one
    private var conversationId: String? = null

    /**
     * Set when the permission popup impression is logged. onPermissionsResult uses it and then
     * clears it, so each impression gets at most one engagement event.
     */
    private var impressionInfo: ImpressionInfo? = null



    init {
        // Register activity lifecycle callbacks to receive lifecycle events
        registerLifecycleCallbacks(context, this)

        // Runs after lifecycle registration but before callbackRef is initialised. For that reason
        // the host-dependent calls below use the constructor parameter.
        speechToText = Vaani.getInstance(
            context,
            SpeechToTextConfig(voiceConfig, context, staticPanelConfig),
            NoOpSoLoaderCallback()
        )
        val zenleviaConfig: ZenleviaConfig? = voiceConfig?.zenleviaConfig
        // Earcon setup runs only when a zenlevia config exists and enableEarcons is set; otherwise
        // ZenleviaManager is not initialised here.
        if (zenleviaConfig != null && zenleviaConfig.enableEarcons) {
            ZenleviaManager.init(vellatroCallback.context, zenleviaConfig)
        }
        // Posted like every state change, so stateLiveData.value stays null until the main looper
        // runs this.
        setState(VellatroState.Idle)
    }

    /**
     * Pulls the widget data out of the payload and checks its prices. A payload that yields no
     * widget data passes null prices to isDormant.
     */
    private fun isPayloadDormant(assistPayload: AssistPayload?): Boolean {
        return VellatroHelper.isDormant(
            VellatroHelper.getVellatroWidgetData(
                assistPayload,
                serializer
            )?.prices
        )
    }

    /**
     * This initialiser runs after the init block, so code in init must use vellatroCallback and must
     * not read callbackRef.
     */
    private var callbackRef = WeakReference(vellatroCallback)

    /**
     * Returns null when the host has been collected or is not a HomeFragmentHolderActivity. Both
     * callers treat that as Error(102).
     */
    private fun currentScreenName(): String? {
        val homeFragmentHolderActivity = callbackRef.get()
        return if (homeFragmentHolderActivity is HomeFragmentHolderActivity) homeFragmentHolderActivity.currentScreenName else null
    }

    /**
     * Yields null unless the host's context is a NavigationStateHolder; TTS then gets a null
     * navigation context and session ID.
     */
    private fun currentNavigationContext(): NavigationContext? {
        val context = callbackRef.get()?.context

        return if (context is NavigationStateHolder) {
            context.navigationState?.currentNavigationContext
        } else null
    }


    /**
     * This method is called when the Vellatro voice assistant API returns a [DialogResponse].
     * It processes the response and updates the UI accordingly.
     *
     * @param dialogResponse The [DialogResponse] returned by the voice assistant API.
     */
    private fun handleDialogResponse(dialogResponse: DialogResponse) {
        // Recorded for every response, before the action is dispatched, so getCurrentAudioID
        // reflects even error and render responses.
        currentAudioId = dialogResponse.appSessionId

        when (dialogResponse.action) {
            // If the response is a transcription, update the UI with the transcribed text
            DialogResponse.ActionTypes.TRANSCRIPTION -> {
                val transcription: Transcription =
                    (dialogResponse.param as TranscriptionPayload).transcriptions[0]
                // Once Fetching, a late transcription keeps the state Fetching and only swaps the
                // text. Otherwise Listening keeps the last rms, for example Listening(0.4, "sho")
                // becomes Listening(0.4, "shoes").
                if (stateLiveData.value is VellatroState.Fetching) {
                    setState(VellatroState.Fetching(transcription))
                } else {
                    val oldRms = VellatroState.getOldRms(stateLiveData.value)
                    setState(VellatroState.Listening(oldRms, transcription))
                }

            }

            // If the response is an error, log the error and update the UI accordingly
            DialogResponse.ActionTypes.ERROR -> {
                val errorPayload = (dialogResponse.param as ErrorPayload)
                logVellatroError(errorPayload)
                // For this error code, fall back to the static panel content if there is any
                if(errorPayload.errNum == 31)
                {
                // For error 31 a static panel response is built and handled recursively. The
                // return then skips this call's own updateConversationId; the recursive call runs
                // its own. With no panel, Error(31) is posted.
                val staticPanel = VellatroStaticPanelFactory.getStaticPanelContent(serializer,dialogResponse)
                staticPanel?.let {
                    handleDialogResponse(it)
                    return
                }?: run { setState(VellatroState.Error(errorPayload.errNum)) }
                }
                else{
                    setState(VellatroState.Error(errorPayload.errNum))
                }
            }

            DialogResponse.ActionTypes.RENDER -> {
                // The host may be null here; the helper receives whatever callbackRef yields.
                VellatroHelper.renderDmData(callbackRef.get(), dialogResponse)
            }

            DialogResponse.ActionTypes.EXECUTE -> {
                val assistPayload =
                    (dialogResponse.param as? AssistPayload) ?: return
                assistPayload.action ?: return
                // TTS for the price info starts before the action is deserialized, so speech plays
                // even when deserialization yields null.
                playAssistPayloadTts(assistPayload)
                //initiate follow up query for the response payload based action.
                val dmAction = serializer.deserializeAction(
                    assistPayload.action.toString()
                )
                if (dmAction != null) {
                    OmnitureTracker.setProductFindingMethod("DiscoveryAssistant", "search")

                    // The value stored under this key is cast to String, so a non-string value
                    // would throw here.
                    if (dmAction.params.containsKey("assistantActionType")) {
                        OmnitureTracker.setDiscoveryAssistantTrackingData(
                            currentSessionId,
                            LocaleHelper.getDeviceLanguage(context),
                            dmAction.params["assistantActionType"] as String
                        )
                    }
                    // Runs only while the host is alive. The dormant flag comes from the same
                    // payload's prices.
                    callbackRef.get()?.executeDmAction(
                        dmAction,
                        WidgetPageContext2(
                            PageTypeUtils.Voice,
                            null,
                            null,
                            null
                        ),
                        isPayloadDormant(assistPayload)
                    )
                }
            }

            else -> {
            }
        }
        // Reached for transcription, error, render and completed execute responses, keeping
        // conversationId current for later playTts calls.
        updateConversationId(dialogResponse)
    }


    /**
     * Reports each error twice, as a custom event whose missing fields become "unknown" and as a
     * logged exception carrying the raw code and message.
     */
    private fun logVellatroError(errorPayload: ErrorPayload?){
        val logMap = Bundle().apply {
            putString("vellatro_error_code", errorPayload?.errNum?.toString()?:"unknown")
            putString("vellatro_error_msg", errorPayload?.message ?:"unknown")
        }
        CrashLogger.logCustomEvents("VELLATRO_ERROR",logMap)
        CrashLogger.logException(Throwable("Code : ${errorPayload?.errNum}, Message : ${errorPayload?.message}"))
    }

    private fun registerLifecycleCallbacks(
        context: Context,
        listener: VoiceLifecycleObserver.LifecycleListener
    ) {
        // Registration happens only when the application context is this app's application class;
        // otherwise onPaused is never delivered.
        if (context.applicationContext is FlipkartApplication) {
            (context.applicationContext as FlipkartApplication).registerActivityLifecycleCallbacks(
                VoiceLifecycleObserver(listener)
            )
        }
    }


    /**
     * Plays only when the payload's widget data has priceInfo. Reaching the let block means the
     * payload was non-null, which the !! relies on.
     */
    private fun playAssistPayloadTts(assistPayload: AssistPayload?) {
        VellatroHelper.getVellatroWidgetData(
            assistPayload,
            serializer
        )?.priceInfo?.let {
            playTtsWithConversation(
                it, assistPayload!!.conversationId
            )
        }
    }

    private fun playTtsWithConversation(
        contentWidget: ContentWidget,
        conversationId: String
    ) {
        // Only an AUTO_LISTEN caption gets a completion callback. It hides the panel unless
        // recording is already running again; other captions play without a callback.
        val listen = TtsActionType.AUTO_LISTEN == TtsActionParser.parse(contentWidget.caption)
        val onComplete: (() -> Unit)? = if (listen) {
            {
                if (!speechToText.isRunning) {
                    setState(VellatroState.Hidden)
                }
            }
        } else {
            null
        }
        // currentNavigationContext is resolved twice, once for the context and once for its
        // assistant session ID.
        ttsManager.playTts(
            currentNavigationContext(),
            currentNavigationContext()?.contextInfo?.assistantSessionId,
            conversationId,
            contentWidget.text,
            contentWidget.lines,
            onComplete
        )
    }

    override fun onAmplitudeChanged(amplitude: Double) {
        // Each amplitude callback posts Listening carrying over the last delivered transcription.
        setState(VellatroState.Listening(amplitude, VellatroState.getOldTranscription(stateLiveData.value)))
    }

    /**
     * Keeps the last transcription so the panel still shows the text while waiting for the server.
     */
    override fun onRecordingEnd() {
        setState(VellatroState.Fetching(VellatroState.getOldTranscription(stateLiveData.value)))
    }

    override fun onAction(dialogResponse: DialogResponse) {
        handleDialogResponse(dialogResponse)
    }

    /**
     * On pause, speech output and recording are both dropped, and the panel returns to Idle.
     */
    override fun onPaused() {
        ttsManager.stop()
        speechToText.cancelRecording()
        setState(VellatroState.Idle)
    }

    override fun onDestroyed() {

    }

    override fun onTransactionEnd() {

    }

    /**
     * Updates the conversation ID of the controller.
     *
     * @param dialogResponse The DialogResponse containing the new conversation ID.
     */
    private fun updateConversationId(dialogResponse: DialogResponse) {
        val payload: Any? = dialogResponse.param
        if (payload is AssistPayload) {
            val assistPayload: AssistPayload = payload
            // An empty or null conversation ID leaves the previous one in place.
            if (!TextUtils.isEmpty(assistPayload.conversationId)) {
                // Update the conversation ID
                conversationId = assistPayload.conversationId
            }
        }
    }



    /**
     * Passed to the speech SDK so it performs no native library loading of its own.
     */
    private class NoOpSoLoaderCallback : Vaani.SoLoaderCallback {
        override fun initSoLoader(context: Context) {
            // No-op
        }
    }

    private fun showPermissionPopupImpression() {
        // A fresh impression ID for each popup showing; the later engagement reuses it.
        impressionInfo = ImpressionInfo(DGEventsController.generateImpressionId(), null, null)
        val impression: DiscoveryWidgetImpression =
            DiscoveryWidgetImpression(1, impressionInfo, "VoiceAssistant_Permission_popup", null)
        VellatroHelper.ingestFdpEvent(context, impression)
    }


    private fun setPanelStateOnMain(panelState: VellatroPanelState) {
        panelStateLiveData.setValue(panelState)
    }

    /**
     * Posted rather than set directly, so it is safe from any thread. The new value is visible
     * only after the main looper runs it.
     */
    fun setPanelState(panelState: VellatroPanelState) {
        mainHandler.post { setPanelStateOnMain(panelState) }
    }

    private fun setStateOnMain(state: VellatroState) {
        stateLiveData.value = state
    }

    /**
     * Posts in call order, so states applied on the main thread keep their sequence. A read of
     * stateLiveData.value right after this still sees the old state.
     */
    fun setState(state: VellatroState) {
        mainHandler.post { setStateOnMain(state) }
    }


    /**
     * The observer is tied to the owner's lifecycle and only receives updates while that owner is
     * active.
     */
    fun attachVellatroStateObserver(owner: LifecycleOwner, observer: Observer<VellatroState>) {
        stateLiveData.observe(owner, observer)
    }

    fun attachTtsEventListener(owner: LifecycleOwner, observer: Observer<TtsEvent>) {
        ttsManager.attachTtsEventListener(owner, observer)
    }

    fun detachObserver(observer: Observer<VellatroState>) {
        stateLiveData.removeObserver(observer)
    }

    fun firstHandShake() {
        // A collected host also lands here and is reported as Error(101), the same code as no
        // connectivity.
        if (callbackRef.get() == null || !NetworkUtils.checkNetworkConnectivity(callbackRef.get()!!.context)) {
            // No network
            setState(VellatroState.Error(101))
            return
        }

        val currentScreenName = currentScreenName() ?: run {
            setState(VellatroState.Error(102))
            CrashLogger.logException(Throwable("ScreenName is null!"))
            return
        }
        val requestInfo: String = VellatroRequestInfo.getInstance().getPageRequestString(
            currentScreenName
        ) ?: run {
            setState(VellatroState.Error(103))
            CrashLogger.logException(Throwable("Null request info"))
            return
        }
        // The conversation ID comes from the per-screen request info, whereas startListening takes
        // it from AssistPayloadManager.
        val conversationId = VellatroRequestInfo.getInstance().getConversationId(currentScreenName)
        // Any running recording and speech are dropped before the handshake message is sent.
        if (speechToText.isRunning) {
            speechToText.cancelRecording()
        }
        ttsManager.stop()
        // When usePostApiForVellatro is set, no websocket params are passed and the flag is
        // forwarded to the HTTP params builder.
        val useWebSocket = voiceConfig != null && voiceConfig.usePostApiForVellatro
        // With the flag set, the websocket params are null; otherwise the default websocket params
        // are sent.
        val params =
            if (useWebSocket) null else VellatroParamsBuilder.getDefaultWebsocketParams()
        // Falls back to "EN" when the host or its context is gone.
        val languageCode = callbackRef.get()?.context?.let { ctx ->
            LocaleHelper.getSelectedLanguage(ctx)
        } ?: "EN"
        // The first builder flag is true here, against false in startListening; this callback
        // object receives the responses.
        speechToText.sendMessage(
            VellatroParamsBuilder.getHttpParamsForVellatro(
                serializer, true,
                languageCode,
                (if (voiceConfig != null) voiceConfig.vellatroDomain else null),
                requestInfo,
                conversationId,
                useWebSocket
            ),
            params,
            this
        )
        // The handshake leaves the state Idle; any later response replaces it.
        setState(VellatroState.Idle)
    }

    fun getCurrentAudioID(): String? {
        return currentAudioId
    }

    fun getCurrentSessionID(): String? {
        return currentSessionId
    }

    fun getHintText(): String? {
        return hintText
    }

    fun handlePageLoadedEvent() {
        // Acts only when the panel is on screen and idle. The state goes back to Idle and the
        // panel shows Error(107).
        if (panelStateLiveData.hasActiveObservers()) {
            if (panelStateLiveData.value is VellatroPanelState.Idle) {
                setState(VellatroState.Idle)
                // Page changed
                setPanelState(VellatroPanelState.Error(107))
            }
        }
    }

    fun isVellatroSpeaking(): Boolean {
        return ttsManager.isSpeaking()
    }

    /**
     * An engagement is sent only if the popup impression was logged first. The impression is
     * cleared in both outcomes.
     */
    fun onPermissionsResult(permissionType: Int, startListening: Boolean) {
        if (impressionInfo != null) {
            val engagement: DiscoveryWidgetEngagement = DiscoveryWidgetEngagement(
                1,
                impressionInfo,
                null,
                "VoiceAssistant_Permission_popup",
                if (permissionType == 4) 42 else 43
            )
            VellatroHelper.ingestFdpEvent(context, engagement)
        }
        impressionInfo = null
        // Permission type 4 means the permission was granted
        if (permissionType == 4) {
            OmnitureTracker.sendVoicePermissionGranted("voice_assistant_permission_granted")
            if (startListening) {
               // Always passes true here, since this branch runs only when startListening is true.
               startListening(startListening)
            }
        } else {
            OmnitureTracker.sendVoicePermissionDenied("voice_assistant_permission_denied")

        }
    }

    fun playTts(ttsValue: ContentWidget) {
        // Does nothing until some assist payload has supplied a non-empty conversation ID.
        conversationId?.let { playTtsWithConversation(ttsValue,it) }
    }

    /**
     * Cases: null checkout with Vellatro on posts Error(101, true). Non-null checkout with no
     * active state observer plays its price info. An observed state, or Vellatro off, does
     * nothing.
     */
    fun processVellatroResponse(checkoutInfo: CheckoutInfo?) {
        // With Vellatro on, a null checkout posts an error; otherwise TTS plays only when no state
        // observer is active.
        if (checkoutInfo == null && VellatroHelper.isVellatroOn()) {
            setState(VellatroState.Error(101, true))
        } else if (!stateLiveData.hasActiveObservers() && VellatroHelper.isVellatroOn()) {
            val vellatroWidgetData: PriceSectionData = VellatroHelper.getVellatroWidgetData(checkoutInfo, serializer) ?: return
            vellatroWidgetData.priceInfo?.let { playTts(it) }
        }
    }

    fun setCurrentSessionID(assistantSessionID: String) {
        currentSessionId = assistantSessionID
    }

    fun setHintText(hintText: String?) {
        this.hintText = hintText
    }

    fun startListening(hasPermissions: Boolean) {
        // 1. Network Check
        if (callbackRef.get() != null && !NetworkUtils.checkNetworkConnectivity(callbackRef.get() as Context)) {
            setState(VellatroState.Error(101))
            return
        }

        val hostActivity = callbackRef.get() ?: return

        // 2. Permission Check
        if (!hostActivity.hasAssistantPermission(hasPermissions)) {
            // Without permission, only the popup impression is logged; no recording starts and the
            // state is unchanged.
            showPermissionPopupImpression()
            return
        }

        // 3. Interruption Handling
        if (speechToText.isRunning) {
            speechToText.cancelRecording()
        }
        ttsManager.stop()

        // 4. Screen Name Check
        val requestInfo: String = VellatroRequestInfo.getInstance().getPageRequestString(
            currentScreenName() ?: run {
                setState(VellatroState.Error(102))
                CrashLogger.logException(Throwable("ScreenName is null!"))
                return
            }
        ) ?: run {
            setState(VellatroState.Error(103))
            CrashLogger.logException(Throwable("Null request info"))
            return
        }

        // 5. Conversation ID Check
        val conversationId = AssistPayloadManager.getConversationId()
        // A missing static panel config or timeout counts as 0.
        val dormantTimeOut = staticPanelConfig?.timeout ?: 0L
        // Both must be missing to fail; for example, a null conversation ID with a 5000 timeout
        // still starts recording.
        if (conversationId == null && dormantTimeOut == 0L) {
            setState(VellatroState.Error(104))
            CrashLogger.logException(Throwable("Null conversation id"))
            return
        }

        // 6. Language Code
        val languageCode = callbackRef.get()?.context?.let { ctx ->
            LocaleHelper.getSelectedLanguage(ctx)
        } ?: "EN"

        // 7. Start Recording
        val result = speechToText.startRecording(
            VellatroParamsBuilder.getHttpParamsForVellatro(
                serializer,
                false,
                languageCode,
                voiceConfig?.vellatroDomain,
                requestInfo,
                conversationId,
                false
            ),
            VellatroParamsBuilder.getDefaultWebsocketParams(),
            this
        )

        // 8. Result Handling
        if (result == StartRecordingResult.SUCCESS) {
            // Success moves the panel to Speaking. Any other result is posted as an error code
            // with the second flag false.
            setState(VellatroState.Speaking)
        } else {
            setState(VellatroState.Error(result, false))
        }
    }

    /**
     * Stops the current listening session; logs an exception if the SDK is not running.
     */
    fun stopListening() {
        // Only logs; the stop below still runs and does nothing when the recognizer is idle.
        if (!speechToText.isRunning) {
            CrashLogger.logException(Throwable("Stop listening is called when sdk is not running!"))
        }

        // A user stop always ends TTS and stops, rather than cancels, any running recording.
        stopListening(isExplicit = true, playSoundExplicit = true)
    }


    /**
     *
     * @param hostActivity The new [VellatroHost] instance.
     */
    fun updateAssistantCallback(hostActivity: VellatroHost) {
        // Compared by identity, so passing the same host keeps the existing reference.
        if (callbackRef.get() !== hostActivity) {
            callbackRef= WeakReference(hostActivity)
        }
    }



    /**
     * Stops the speech-to-text recording and/or the text-to-speech playback.
     *
     * @param isExplicit      Whether a running recording is stopped (true) or cancelled (false).
     * @param playSoundExplicit Whether to also stop the text-to-speech playback.
     */
    fun stopListening(isExplicit: Boolean, playSoundExplicit: Boolean) {
        // For example, (false, false) cancels a running recording and leaves speech playing, while
        // (true, true) stops both. With the recognizer idle, only the TTS flag has any effect.
        if (playSoundExplicit) {
            ttsManager.stop()
        }
        if (speechToText.isRunning) {
            if (isExplicit) {
                speechToText.stopRecording()
            } else {
                speechToText.cancelRecording()
            }

        }
    }
}
