/*
 * Runs a voice-assistant session. It starts and stops recording on a speech-to-text engine, takes
 * the dialog responses that arrive through the listener callbacks, and turns them into VoiceState
 * and ChitChatState values on two LiveData streams that UI observers attach to. Each response goes
 * to NER handling or to dialog handling, depending on the "get_ner" flag in the HTTP params that
 * startListening picks, so that routing only holds once a recording has started. Dispatch actions
 * reach the VoiceActionDispatcher once per index~session key, and spoken replies can reopen the
 * mic through autoListen. Permission prompts park their actions in pending fields until
 * onPermissionsResult replays them.
 */
package com.flipkart.shopsy.voice

import com.flipkart.shopsy.R
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.react.bridge.LifecycleEventListener
import com.flipkart.android.voice.s2tlibrary.SpeechToText
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.ChitChatPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.ErrorPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.NerPayload
import com.flipkart.android.voice.s2tlibrary.common.model.params.TranscriptionPayload
import com.flipkart.android.voice.s2tlibrary.v2.RecordingResult
import com.flipkart.android.voice.s2tlibrary.v2.Vaani
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.ContextInfo
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetEngagement
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression
import com.flipkart.shopsy.datagovernance.events.voice.VoiceAssistantUsedEvent
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2
import com.flipkart.shopsy.utils.LocaleHelper
import com.flipkart.shopsy.utils.NetworkUtils
import com.flipkart.shopsy.utils.URLUtils
import com.flipkart.shopsy.utils.zenlevia.Zenlevia
import com.flipkart.shopsy.voice.vellatro.SpeechToTextConfig
import chitchat.ChitChatState
import app.crash.CrashLogger
import zenlevia.ZenleviaManager
import voice.vellatro.ErrorMessages
import voice.vellatro.VellatroParamsBuilder
import app.log.Logger2
import app.cart.model.NavigationData
import app.serialization.provider.JsonUtils2
import app.analytics2.OmnitureTracker
import app.tts2.TtsManager
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

/**
 * One instance receives activity lifecycle events (registered in init), React host lifecycle
 * events and speech engine callbacks. It passes itself as the engine listener on every
 * startRecording.
 */
class VoiceAssistantController(context: Context, voiceHost: VoiceHost) :
    VoiceLifecycleObserver.LifecycleListener,
    SpeechToText.Listener, LifecycleEventListener {

    /**
     * This is a var so that updateVoiceInteractionInterface can swap hosts. Callers resolve it
     * with get() and skip their work when it returns null.
     */
    private var interactionRef: WeakReference<VoiceHost?> = WeakReference(voiceHost)
    /**
     * The dispatcher is bound to the host resolved when it is built, so it has to be rebuilt
     * whenever interactionRef changes.
     */
    private var dialogExecutor = VoiceActionDispatcher(interactionRef.get(), this)
    private val serializer: Serializer = JsonUtils2.getSerializer(FlipkartApplication.getAppContext())
    /**
     * Written through postState and the attach methods with setValue. LiveData asserts the main
     * thread for setValue, so every path that posts state has to run there.
     */
    private val stateLiveData = MutableLiveData<VoiceState>()
    private val chitChatLiveData: MutableLiveData<ChitChatState> = MutableLiveData()
    private val voiceConfig = FlipkartApplication.getConfigManager().voiceConfig
    /**
     * The CDN flag falls back to false when the TTS config is absent.
     */
    private val ttsPlayer = TtsManager(
        appContext = context,
        isTtsFromCdn = FlipkartApplication.getConfigManager().ttsConfig?.isFlipkartTtsEnabled ?: false
    )

    /**
     * The engine is configured from voiceConfig, and its initSoLoader hook is implemented as a
     * no-op.
     */
    private val speechToText =
        Vaani.getInstance(
            context,
            SpeechToTextConfig(voiceConfig, context, null),
            object : Vaani.Initializer {
                override fun initSoLoader(context: Context) {}
            }
        )

    /**
     * showError uses this to skip an error whose state id matches the previous one, compared
     * case-insensitively. startListening resets it so that the first error of each recording is
     * shown.
     */
    private var lastErrorStateId: String = ""

    /**
     * Replaced on every startListening. Its "get_ner" entry selects the routing in onAction and
     * mutes sayTts. The initial empty map counts as non-NER.
     */
    private var httpParams: Map<String, String> = HashMap()
    private var trackingData: Map<String, String>? = null
    private var eventName: String? = null
    private var pageUid: String? = null
    private var sessionUuid: String? = null
    /**
     * pendingCallback and pendingAction are set together by the NavigationData overload of
     * handleVoiceAction and cleared together once permission is granted.
     */
    private var pendingCallback: PermissionCallback? = null
    private var pendingAction: NavigationData? = null
    private var pendingVoiceAction: RenderableAction? = null
    /**
     * Holds keys from buildSessionKey so that a repeated dispatch in one recording runs once.
     * startListening clears it.
     */
    private val handledSessionIds: MutableSet<String> = HashSet()
    /**
     * Keeps the last non-empty stateID from a dialog response and sends it back in the grocery
     * params of the next recording.
     */
    private var stateId: String? = null

    /**
     * Posting Idle here means observers never see a null state after construction.
     */
    init {
        registerLifecycleCallbacks(context, this)
        postState(VoiceState.Idle)
    }


    /**
     * The amplitude is replaced while the transcription shown so far is kept.
     */
    override fun onAmplitudeChanged(rms: Double) {
        postState(VoiceState.Listening(rms, VoiceState.getOldTranscription(stateLiveData.value)))
    }

    /**
     * This React host pause and the activity pause below both stop speech and cancel the
     * recording; neither flushes it the way stopListening(true) does.
     */
    override fun onHostPause() {
        ttsPlayer.stop()
        speechToText.cancelRecording()
    }

    override fun onPaused() {
        ttsPlayer.stop()
        speechToText.cancelRecording()
    }

    /**
     * Switching to Fetching marks later transcriptions as results after recording rather than live
     * partials (see handleDialogResponse).
     */
    override fun onRecordingEnd() {
        postState(VoiceState.Fetching(VoiceState.getOldTranscription(stateLiveData.value)))
    }

    override fun onTransactionEnd() {
        postState(VoiceState.Idle)
    }

    override fun onHostResume() {
        postState(VoiceState.Idle)
    }

    override fun onHostDestroy() {
    }

    override fun onDestroyed() {
    }

    private var audioId: String? = null
    /**
     * A true "get_ner" in the current params routes to NER handling; a missing or non-boolean
     * value counts as false.
     */
    override fun onAction(response: DialogResponse) {
        val isNer: Boolean = httpParams["get_ner"]?.toBoolean() ?: false
        if (isNer) {
            handleNerResponse(response)
        } else {
            handleDialogResponse(response)
        }
    }

    /**
     * Engagement is tracked before anything else, whether permission was granted or not. On a
     * grant, a pending RenderableAction is replayed first and then a pending NavigationData
     * callback, so both run when both are parked. The callback fields are cleared even when
     * pendingAction was null.
     */
    fun onPermissionsResult(requestCode: Int, resultId: Int) {
        trackPermissionEngagement(requestCode, resultId)
        // 4: permission granted
        if (requestCode == 4) {
            OmnitureTracker.sendVoicePermissionGranted(
                if (resultId == 40)
                    "Grocery_Voice_Record_Allowed" else "voice_search_permission_granted")
            pendingVoiceAction?.let { action ->
                handleVoiceAction(action)
                pendingVoiceAction = null
            }
            pendingCallback?.let { callback ->
                pendingAction?.let { action ->
                    OmnitureTracker.sendAssistantIngressEvent()
                    callback.onGranted(action)
                }
                pendingAction = null
                pendingCallback = null
            }
        } else {
            OmnitureTracker.sendVoicePermissionDenied(
                if (resultId == 40)
                    "Grocery_Voice_Record_Denied" else "voice_search_permission_denied")
        }
    }

    /**
     * Set by trackAskPermissionEvent(20) and used once by trackPermissionEngagement to tie the
     * engagement to that impression.
     */
    private var impressionInfo: ImpressionInfo? = null

    /**
     * Reports only for resultId 20 and only when an impression was recorded. The value sent is 42
     * when requestCode is 4 and 43 otherwise. The impression is cleared afterwards so the same
     * prompt is never reported twice.
     */
    private fun trackPermissionEngagement(requestCode: Int, resultId: Int) {
        if (resultId == 20) {
            impressionInfo?.let {
                val widgetEngagement = DiscoveryWidgetEngagement(
                    1,
                    it,
                    null, "VoiceSearch_Permission_popup",
                    if (requestCode == 4)
                        42 else 43

                )
                interactionRef.get()?.ingestVoiceEvent(widgetEngagement)
            }
            impressionInfo = null
        }
    }

    private fun handleDialogResponse(dialogResponse: DialogResponse) {
        audioId = dialogResponse.appSessionId
        val sessionKey = buildSessionKey(dialogResponse)

        when (dialogResponse.action) {
            // In Fetching the recording has ended, so a payload marked last with non-empty
            // tracking data reports its first English transcription as the query. In any other
            // state the first transcription is shown as a live partial, and the previous amplitude
            // is kept.
            DialogResponse.ActionTypes.TRANSCRIPTION -> {
                if (stateLiveData.value is VoiceState.Fetching) {
                    val payload = (dialogResponse.param as TranscriptionPayload)
                    if(payload.last && trackingData != null && !trackingData.isNullOrEmpty() && payload.transcriptions[0] != null){
                        OmnitureTracker.sendVoiceQueryAdded(trackingData,payload.transcriptions[0].englishText)
                        sendVoiceQueryEvent(dialogResponse, payload.transcriptions[0].englishText)
                    }
                    postState(VoiceState.Fetching((dialogResponse.param as TranscriptionPayload).transcriptions[0]))
                } else {
                    postState(
                        VoiceState.Listening(
                            VoiceState.getOldRms(stateLiveData.value),
                            (dialogResponse.param as TranscriptionPayload).transcriptions[0]
                        )
                    )
                }
            }

            // The error code and message go to the crash logger first. Any spoken reply is then
            // played before the error is shown.
            DialogResponse.ActionTypes.ERROR -> {
                if (dialogResponse.param is ErrorPayload) {
                    val errorPayload = dialogResponse.param as ErrorPayload
                    val errorMessage = "Code : ${errorPayload.errNum}, Message : ${errorPayload.message}"
                    CrashLogger.logException(Throwable(errorMessage))
                }
                playResponseTts(dialogResponse)
                showError(dialogResponse)
            }

            // Hints are posted only when the payload carries both a title and a hint list.
            DialogResponse.ActionTypes.CHIT_CHAT -> {
                playResponseTts(dialogResponse)
                val payload = dialogResponse.param
                if (payload is ChitChatPayload) {
                    val hints = payload.hints
                    val hintsTitle = payload.hintsTitle
                    if (hintsTitle != null && hints != null) {
                        chitChatLiveData.value = ChitChatState.Hints(hintsTitle, hints)
                    }
                }
            }

            // Onboarding is marked complete for every dispatch, duplicates included, but TTS and
            // execution run once per key. For example, a second response with index 2 and session
            // "abc" reuses key "2~abc" and is ignored.
            DialogResponse.ActionTypes.DISPATCH -> {
                AppPreferences.instance().edit().storeVoiceOnboardComplete(true).apply()
                if (!handledSessionIds.contains(sessionKey)) {
                    playResponseTts(dialogResponse)
                    dialogExecutor.execute(dialogResponse)
                    handledSessionIds.add(sessionKey)
                }
            }

            else -> {
                AppPreferences.instance().edit().storeVoiceOnboardComplete(true).apply()
                if (!handledSessionIds.contains(sessionKey)) {
                    dialogExecutor.execute(dialogResponse)
                    handledSessionIds.add(sessionKey)
                }
            }
        }
        // This runs after every action type, errors included. A null or empty stateID keeps the
        // previous value.
        val newStateId: String? = dialogResponse.param.stateID
        if (!newStateId.isNullOrEmpty()) {
            setStateId(newStateId)
        }
    }

    /**
     * In NER mode there is no TTS and no dispatch; results are posted only as NerResult states.
     */
    private fun handleNerResponse(dialogResponse: DialogResponse) {
        audioId = dialogResponse.appSessionId
        when (dialogResponse.action) {
            DialogResponse.ActionTypes.TRANSCRIPTION -> {
                if (stateLiveData.value is VoiceState.Fetching) {
                    postState(VoiceState.Fetching((dialogResponse.param as TranscriptionPayload).transcriptions[0]))
                } else if (stateLiveData.value == null || stateLiveData.value !is VoiceState.NerResult) {
                    postState(
                        VoiceState.Listening(
                            VoiceState.getOldRms(stateLiveData.value),
                            (dialogResponse.param as TranscriptionPayload).transcriptions[0]
                        )
                    )
                }
            }

            DialogResponse.ActionTypes.ERROR -> {
                // Stays -1 when the error carries no ErrorPayload.
                var code = -1
                if (dialogResponse.param is ErrorPayload) {
                    val errorPayload = dialogResponse.param as ErrorPayload
                    code = errorPayload.errNum
                    val errorMessage = "Code : ${errorPayload.errNum}, Message : ${errorPayload.message}"
                    CrashLogger.logException(Throwable(errorMessage))
                }
                postState(VoiceState.NerResult(null, null, false, true, code))
            }

            DialogResponse.ActionTypes.NER -> {
                val payload = dialogResponse.param as NerPayload
                // Only the first NER text is used, with the payload's filter and last flag. An
                // empty list is posted in the same shape as an error, with code -1.
                if (payload.nerTextList.isNotEmpty()) {
                    postState(
                        VoiceState.NerResult(
                            payload.nerTextList[0],
                            payload.filter,
                            payload.last, false
                        )
                    )
                } else {
                    postState(VoiceState.NerResult(null, null, false, true, -1))
                }
            }

            else -> {
            }
        }
    }

    /**
     * Does nothing while the engine is still recording. Otherwise it plays MIC_TAP and always
     * restarts in grocery mode; sayTts hands this method to the TTS player as its completion
     * callback.
     */
    fun autoListen() {
        if (speechToText.isRunning) {
            return
        }
        interactionRef.get()?.let {
            ZenleviaManager.playZenlevia(it.getContext(), Zenlevia.MIC_TAP)
            startListening(true)
        }
    }

    /**
     * The session ends only when the host still exists and the fragment for pageUid is not in the
     * back stack. Then Zenlevia is released and the assistant session id is cleared from the
     * navigation context.
     */
    private fun releaseSession(){
        val voiceHost = interactionRef.get()
        if (voiceHost != null && !voiceHost.isFragmentInBackStack(pageUid)) {
            ZenleviaManager.release()
            getContextInfo(voiceHost)?.apply { assistantSessionId = null }
        }
    }

    /**
     * When the host is a Context, errNum is mapped to a string resource. Otherwise the payload's
     * own message, which may be null, is returned.
     */
    private fun getErrorText(errorPayload: ErrorPayload): String? {
        val context: Any? = interactionRef.get()
        return if (context is Context) {
            context.getString(ErrorMessages.getErrorMessage(errorPayload.errNum))
        } else errorPayload.message
    }

    /**
     * The observer is registered only when the application context is the app's own Application
     * subclass; with any other context no activity callbacks arrive.
     */
    private fun registerLifecycleCallbacks(
        context: Context,
        listener: VoiceLifecycleObserver.LifecycleListener
    ) {
        val contextApp: Context = context.applicationContext
        if (contextApp is FlipkartApplication) {
            contextApp.registerActivityLifecycleCallbacks(VoiceLifecycleObserver(listener))
        }
    }

    /**
     * A payload with both title and message becomes a ChitChatState.Error. Any other payload shows
     * a snackbar, deduplicated by state id. For example, two errors in a row with null stateID
     * both map to "LIBRARY_ERROR", so only the first is shown until startListening resets
     * lastErrorStateId.
     */
    private fun showError(dialogResponse: DialogResponse) {
        val errorPayload = dialogResponse.param as? ErrorPayload ?: return
        Logger2.debug("${errorPayload.errNum},${errorPayload.message}")
        if (errorPayload.message != null && errorPayload.title != null) {
            val title = errorPayload.title
            val message = errorPayload.message
            chitChatLiveData.value = ChitChatState.Error(title, message)
        } else {
            val errorText = getErrorText(errorPayload) ?: return
            var stateId = dialogResponse.param.stateID
            if (stateId == null) stateId = "LIBRARY_ERROR"
            // the same error state is shown only once in a row
            if (stateId.equals(lastErrorStateId, ignoreCase = true)) {
                return
            }
            lastErrorStateId = stateId
            interactionRef.get()?.showSnackBarMessage(
                errorText, R.layout.snackbar_failure
            )
        }
    }

    /**
     * Speech plays only when the response has both a session id and TTS text. A micState of "open"
     * asks for listening to resume after playback.
     */
    private fun playResponseTts(response: DialogResponse) {
        val sessionId = response.appSessionId
        val text = response.tts
        if (sessionId != null && text != null) {
            sayTts(text, response.ttsUrls, sessionId, "open" == response.micState)
        }
    }

    /**
     * Sends nothing unless sessionUuid was set, which happens only for grocery recordings, and the
     * navigation context holds an assistant session id.
     */
    private fun sendVoiceQueryEvent(dialogResponse: DialogResponse, query: String?) {
        val requestId = sessionUuid ?: return
        val voiceHost: VoiceHost? = interactionRef.get()
        if (voiceHost != null) {
            getContextInfo(voiceHost)?.assistantSessionId?.let { sessionId ->
                voiceHost.ingestVoiceEvent(
                    VoiceAssistantUsedEvent(
                        userAction = "VoiceInput",
                        assistantSessionID = sessionId,
                        instanceID = requestId,
                        assistantType = "GROCERY_ASSISTANT",
                        vellatroState = null,
                        query = query,
                        audioID = dialogResponse.appSessionId
                    )
                )
            }
        }
    }

    private fun postState(voiceState: VoiceState) {
        stateLiveData.value = voiceState
    }

    /**
     * Combines the response index and session id. For example, index 3 with session "s1" gives
     * "3~s1".
     */
    private fun buildSessionKey(dialogResponse: DialogResponse): String {
        return dialogResponse.index.toString() + "~" + dialogResponse.appSessionId
    }

    /**
     * Resolves a navigation context only when the host's context implements NavigationStateHolder;
     * otherwise the result is null.
     */
    private fun getNavigationContext(voiceHost: VoiceHost?): NavigationContext? {
        val context = voiceHost?.getContext()
        return if (context is NavigationStateHolder) {
            (context as NavigationStateHolder).getNavigationState()?.getCurrentNavigationContext()
        } else null
    }

    private fun getContextInfo(voiceHost: VoiceHost?): ContextInfo? {
        return getNavigationContext(voiceHost)?.contextInfo
    }

    interface PermissionCallback {
        fun onGranted(action: NavigationData)
    }

    /**
     * Idle is posted before observing, so a new observer starts from Idle rather than a stale
     * state. Zenlevia is initialised only when enableEarcons is true and a host is present.
     */
    fun attachObserver(owner: LifecycleOwner, observer: Observer<VoiceState>) {
        stateLiveData.value = VoiceState.Idle
        stateLiveData.observe(owner, observer)
        val voiceHost = interactionRef.get()
        if (voiceConfig?.zenleviaConfig?.enableEarcons == true && voiceHost != null) {
            voiceConfig.zenleviaConfig?.let { ZenleviaManager.init(voiceHost.getContext(), it) }
        }
    }

    /**
     * Offline hosts go straight from Idle to NoNetwork, so the observer sees the connectivity
     * problem before any recording starts.
     */
    fun attachChitChatObserver(owner: LifecycleOwner, chitChatObserver: Observer<ChitChatState>) {
        chitChatLiveData.value = ChitChatState.Idle
        chitChatLiveData.observe(owner, chitChatObserver)
        interactionRef.get()?.let { if (!NetworkUtils.checkNetworkConnectivity(it as Context)) { chitChatLiveData.value = ChitChatState.NoNetwork } }
    }

    fun detachObserver(observer: Observer<VoiceState>) {
        stateLiveData.removeObserver(observer)
        releaseSession()
    }

    fun detachChitChatObserver(observer: Observer<ChitChatState>) {
        chitChatLiveData.removeObserver(observer)
    }

    /**
     * Checks run in order: network, host, permission. A missing permission prompts with code 40
     * for grocery and 20 for voice search, then returns without recording. A recording already
     * running is cancelled and TTS is stopped so the new session starts clean.
     */
    fun startListening(isGroceryAssistant: Boolean) {
        interactionRef.get()?.let { if(!NetworkUtils.checkNetworkConnectivity(it as Context)) { chitChatLiveData.value = ChitChatState.NoNetwork
                return
            }                    }
        val voiceHost = interactionRef.get() ?: return
        if (!voiceHost.hasVoicePermission()) {
            // request code 40: grocery assistant, 20: voice search
            voiceHost.askVoicePermission(if (isGroceryAssistant) 40 else 20)
            return
        }
        if (speechToText.isRunning) {
            speechToText.cancelRecording()
        }
        ttsPlayer.stop()
        lastErrorStateId = ""
        // Grocery mode creates a fresh UUID per recording, kept in sessionUuid for query events,
        // and sends it with the saved stateId. Voice search sends only the selected language, or
        // "EN" when none resolves.
        this.httpParams = if (isGroceryAssistant) {
            val requestId = UUID.randomUUID().toString()
            sessionUuid = requestId
            VellatroParamsBuilder.getHttpParamsForGrocery(
                serializer, stateId,
                requestId
            )
        } else {
            val lang = interactionRef.get()?.getContext()?.let { LocaleHelper.getSelectedLanguage(it) } ?: "EN"
            VellatroParamsBuilder.getHttpParamsForVoiceSearch(
                lang
            )
        }

        val result = speechToText.startRecording(
            this.httpParams,
            VellatroParamsBuilder.getDefaultWebsocketParams(), this
        )
        // On success the state becomes Stopped. On failure the result is wrapped in an
        // ErrorPayload so that getErrorText picks the snackbar text.
        if (result == RecordingResult.SUCCESS)
            postState(VoiceState.Stopped)
        else {
            val errorText = getErrorText(ErrorPayload(result, "Something went wrong!", true)) ?: return
            interactionRef.get()?.showSnackBarMessage(errorText, R.layout.snackbar_failure)
        }
        // Cleared after the start attempt whatever its result. The mic click is tracked only when
        // both an event name and non-empty tracking data were set.
        handledSessionIds.clear()
        if (eventName != null && trackingData != null && !trackingData.isNullOrEmpty()) {
            OmnitureTracker.sendVoiceMicClickEvent(eventName, trackingData)
        }
    }
    fun stopListening() {
        stopListening(true)
    }

    /**
     * Stops TTS either way. While recording, true calls stopRecording and false calls
     * cancelRecording; the no-argument overload passes true.
     */
    fun stopListening(flush: Boolean) {
        ttsPlayer.stop()
        if (speechToText.isRunning) {
            if (flush) speechToText.stopRecording() else speechToText.cancelRecording()
        }
    }

    /**
     * Without permission the action is parked and the grocery prompt (40) is shown;
     * onPermissionsResult replays it on a grant. Only the latest parked action is kept.
     */
    fun handleVoiceAction(action: RenderableAction) {
        val voiceHost = interactionRef.get() ?: return
        if (!voiceHost.hasVoicePermission()) {
            pendingVoiceAction = action
            voiceHost.askVoicePermission(40)
        } else {
            clearStackIfVoiceHome(action)
            dialogExecutor.execute(action)
        }
    }

    /**
     * The first action seen while pageUid is null fixes pageUid from its URL and writes it into
     * the action params as "pageUID". An exit action, matched case-insensitively, leaves the
     * experience for that page, clears the assistant session id and resets pageUid so the next
     * action sets it again.
     */
    fun clearStackIfVoiceHome(action: RenderableAction) {
        if(pageUid == null) {
            pageUid = URLUtils.getFlipkartUrl(action.url)
            val params = action.params
            params.put("pageUID", pageUid)
        }
        if (action.type.equals(
                VoiceActionFactory.EXIT_VOICE_EXPERIENCE,
                ignoreCase = true
            )
        ) {
            interactionRef.get()?.exitExperience(pageUid)
            getContextInfo(interactionRef.get())?.apply { assistantSessionId = null }
            pageUid = null
        }
    }

    /**
     * Compares by identity and rebuilds the dispatcher only when the host actually changes.
     */
    fun updateVoiceInteractionInterface(voiceInteractionInterface: VoiceHost) {
        if(interactionRef.get() !== voiceInteractionInterface) {
            interactionRef = WeakReference(voiceInteractionInterface)
            dialogExecutor = VoiceActionDispatcher(interactionRef.get(), this)
        }
    }

    /**
     * Parks the action and callback until a grant; with permission already held it tracks ingress
     * and calls back at once.
     */
    fun handleVoiceAction(action: NavigationData, callback: PermissionCallback) {
        val voiceHost = interactionRef.get() ?: return
        if (!voiceHost.hasVoicePermission()) {
            pendingAction = action
            pendingCallback = callback
            voiceHost.askVoicePermission(40)
        } else {
            OmnitureTracker.sendAssistantIngressEvent()
            callback.onGranted(action)
        }
    }

    /**
     * Only code 20 records an impression. Its id is kept so that trackPermissionEngagement can
     * refer back to the same prompt.
     */
    fun trackAskPermissionEvent(requestCode: Int) {
        if (requestCode == 20) {
            impressionInfo = ImpressionInfo(DGEventsController.generateImpressionId(), null, null)
            val widgetImpression = DiscoveryWidgetImpression(
                1,
                impressionInfo,
                "VoiceSearch_Permission_popup",
                null
            )
            interactionRef.get()?.ingestVoiceEvent(widgetImpression)
        }
    }

    fun setTracking(trackingData: Map<String, String>) {
        this.trackingData = trackingData
    }

    fun setEventName(eventName: String) {
        this.eventName = eventName
    }

    fun setStateId(stateId: String) {
        this.stateId = stateId
    }

    /**
     * A null id is ignored. The id is stored in the current navigation context's info, not in this
     * controller, so it follows whichever context is current.
     */
    fun setAssistantSessionId(sessionId: String?) {
        sessionId?.let { id ->
            interactionRef.get()?.let { voiceHost ->
                getContextInfo(voiceHost)?.apply { assistantSessionId = id }
            }
        }
    }

    fun getAssistantSessionId(): String? {
        return interactionRef.get()?.let { getContextInfo(it)?.assistantSessionId }
    }

    fun getAudioID(): String? {
        return audioId
    }

    fun setAudioID(id: String?) {
        audioId = id
    }

    fun emitAction(action: NavigationData) {
        interactionRef.get()?.let {
            it.emitActionToRN(
                action,
                WidgetPageContext2(PageTypeUtils.Voice, null, null, null)
            )
        }
    }

    /**
     * Reports only while an assistant session id exists, with a new instance id for each event.
     */
    fun ingestPanelEvent(isManual: Boolean) {
        val voiceHost: VoiceHost? = interactionRef.get()
        if (voiceHost != null) {
            val sessionId = getContextInfo(voiceHost)?.assistantSessionId
            if (sessionId != null) {
                val eventName = if (isManual) "ClosePanelManual" else "ClosePanelSystem"
                val requestId = UUID.randomUUID().toString()
                voiceHost.ingestVoiceEvent(
                    VoiceAssistantUsedEvent(
                        userAction = eventName,
                        assistantSessionID = sessionId,
                        instanceID = requestId,
                        assistantType = "GROCERY_ASSISTANT",
                        vellatroState = null, query = null, audioID = null
                    )
                )
            }
        }
    }

    /**
     * Muted in NER mode. When continueListening is true, autoListen is passed as the completion
     * callback, so the mic reopens after the speech finishes.
     */
    fun sayTts(text: String?, strings: List<String>?, id: String?, continueListening: Boolean) {
        val isNer: Boolean = httpParams["get_ner"]?.toBoolean() ?: false
        if (isNer) return
        ttsPlayer.playTts(
            getNavigationContext(interactionRef.get()),
            getAssistantSessionId(), id, text, strings,
            if (continueListening) this::autoListen else null
        )
    }
}
