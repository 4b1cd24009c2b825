/*
 * Routes voice-assistant calls from screens and activities to one VellatroController, which it
 * gets from the application object, passing a VellatroHost each time. It also enriches a caller's
 * tracking map with the speaking state, audio id, hint text and session id, then hands a
 * VoiceAssistantUsedEvent to DGEventsController along with the current navigation context.
 * Price-section widget data is pulled from the first assist-payload slot or the first checkout
 * item. renderDmData pushes payload slots to a content provider as JSON.
 */
package vellatro

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.analytics2.OmnitureTracker
import app.model8.BaseSection
import app.model8.WidgetSection
import app.response.ActionBindingData
import app.widget.layout.PriceSectionData
import app.widget5.ScreenWidget
import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.events.DGEvent
import com.flipkart.shopsy.datagovernance.events.voice.VoiceAssistantUsedEvent
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetProviderUtils
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent
import model.checkout.CheckoutInfo
import wrapper.ValueWrapper
import com.google.gson.JsonObject

object VellatroHelper {

    /**
     * The `as` cast throws ClassCastException when the application object is not
     * FlipkartApplication, so callers need a context from this app.
     */
    @JvmStatic
    fun getController(context: Context, vellatroCallback: VellatroHost): VellatroController =
        (context.applicationContext as FlipkartApplication).getVellatroController(context, vellatroCallback)

    @JvmStatic
    fun isControllerActive(context: Context): Boolean =
        (context.applicationContext as FlipkartApplication).isVellatroControllerActive

    @JvmStatic
    fun processVellatroResponse(context: Context, checkoutInfo: CheckoutInfo?) {
        // The `is` check lets processVellatroResponse return quietly under any other application
        // class instead of failing in the cast.
        if (context.applicationContext is FlipkartApplication && isControllerActive(context)) {
            val applicationContext = (context.applicationContext as FlipkartApplication)
            // Responses are dropped unless HomeFragmentHolderActivity is current; the cast below
            // assumes that activity implements VellatroHost.
            if (applicationContext.getActivity() !is HomeFragmentHolderActivity)
                return

            val vellatroHost = applicationContext.getActivity() as VellatroHost
            getController(context, vellatroHost).processVellatroResponse(checkoutInfo)

        }
    }

    @JvmStatic
    fun handlePageLoaded(context: Context?, pageContext: Activity?) {
        // Nothing happens for a null context or an activity that doesn't implement VellatroHost.
        if (context != null && isControllerActive(context) && pageContext is VellatroHost){
            val controller = getController(context, pageContext)
            controller.handlePageLoadedEvent()
        }
    }
    @JvmStatic
    fun observeVellatroState(context: Context, vellatroCallback: VellatroHost, lifeCycleOwner: LifecycleOwner, stateObserver: Observer<VellatroState>) {
        getController(context, vellatroCallback).attachVellatroStateObserver(lifeCycleOwner, stateObserver)
    }

    @JvmStatic
    fun observeVellatroTts(context: Context, vellatroCallback: VellatroHost, lifeCycleOwner: LifecycleOwner, ttsObserver: Observer<TtsEvent>) {
        getController(context, vellatroCallback).attachTtsEventListener(lifeCycleOwner, ttsObserver)
    }

    @JvmStatic
    fun ingestFDPEvent(context: Context?, tracking: MutableMap<String, String>, userAction: String) {
        // Defaults to not speaking when context isn't a VellatroHost; the overload then skips the
        // fs, aid and ht fields anyway.
        var isSpeaking = false
        // The context serves both as the lookup context and as the host passed to the controller.
        if (context is VellatroHost) {
            isSpeaking = getController(context, context).isVellatroSpeaking()
        }
        ingestFDPEvent(context, tracking, userAction, isSpeaking)
    }

    @JvmStatic
    fun ingestFDPEvent(context: Context?, tracking: MutableMap<String, String>, userAction: String, isSpeaking: Boolean) {
        if (context is NavigationStateHolder) {
            // Without an "asid" entry nothing is tracked or ingested.
            val assistantSessionId = tracking["asid"] ?: return
            if (context is VellatroHost) {
                // "fs" is "1" while Vellatro is speaking, "2" otherwise
                tracking["fs"] = if (isSpeaking) "1" else "2"
                val controller = getController(context, context)
                // The audio id is added only for the "VoiceInput" action.
                if (userAction == "VoiceInput") {
                    val audioId = controller.getCurrentAudioID()
                    if (audioId != null)
                        tracking["aid"] = audioId
                }

                // Kotlin's String?.equals treats a null current id as unequal, so the first event
                // of a session always counts as new. If later events repeat the same asid, in any
                // letter case, they don't send the session-created hit again.
                if (!controller.getCurrentSessionID().equals(assistantSessionId, ignoreCase = true)) {
                    OmnitureTracker.sendAssistantSessionCreated(assistantSessionId)
                    controller.setCurrentSessionID(assistantSessionId)
                }

                // A missing hint is written as an empty string, so "ht" is always present for
                // hosts.
                tracking["ht"] = controller.getHintText() ?: ""
            }
            // The caller's map has already been changed at this point, even if a missing
            // navigation state stops the ingest here.
            val navState = context.getNavigationState() ?: return

            // construct may return null, and then nothing is ingested.
            val event = VoiceAssistantUsedEvent.construct(tracking, userAction)
            event?.let {
                val controller = DGEventsController.getInstance()
                val ctx = navState.currentNavigationContext
                // The session id is stamped on the navigation context first, but a null context is
                // still passed to ingestEvent.
                if (ctx != null) {
                    ctx.contextInfo.assistantSessionId = assistantSessionId
                }
                controller.ingestEvent(ctx, event)
            }
        }
    }

    @JvmStatic
    fun ingestFdpEvent(context: Context?, event: DGEvent) {
        if (context is NavigationStateHolder) {
            val navState = context.getNavigationState() ?: return
            val controller = DGEventsController.getInstance()
            controller.ingestEvent(navState.currentNavigationContext, event)
        }
    }

    fun renderDmData(host: VellatroHost?,  dialogResponse: DialogResponse) {
        // Any other param type ends the call. The slots are wrapped as {"slots": …} before being
        // sent through the host context's content resolver.
        val payload = dialogResponse.param as? AssistPayload ?: return
        val slots = payload.slots
        val data = JsonObject().apply {
            add("slots", slots)
        }
        host?.context?.let {
            MultiWidgetProviderUtils.updateVellatroWidgets(it.contentResolver, data.toString())
        }
    }

    @JvmStatic
    fun getVellatroWidgetData(payload: AssistPayload?, serializer: Serializer?): PriceSectionData? {
        // No payload, or one with no conversation id, yields null even when slots exist; otherwise
        // only the first slot is read.
        if (payload == null || payload.conversationId == null || payload.slots == null || payload.slots.size() == 0) {
            return null
        }
        val data = payload.slots[0]
        // A null serializer gives null slot data, and resolveWidgetData then returns null.
        val slotData = serializer?.deserializeSlotData(data)
        return resolveWidgetData(slotData, serializer)
    }

    @JvmStatic
    fun getVellatroWidgetData(checkoutInfo: CheckoutInfo?, serializer: Serializer?): PriceSectionData? {
        val sections = checkoutInfo?.items
        if (sections.isNullOrEmpty()) {
            return null
        }
        // Only the first checkout item is examined.
        return resolveWidgetData(sections[0], serializer)
    }

    fun isVellatroOn(): Boolean {
        val payload = AssistPayloadManager.getInstance().assistPayload
        // A missing payload or any chatSession value other than exactly "ON" counts as off.
        return "ON" == payload?.chatSession
    }

    fun isDormant(wrapper: ValueWrapper<ScreenWidget>?) : kotlin.Boolean {
        val id = wrapper?.value?.screenTitle
        // Only a screen whose title is exactly "DORMANT" counts as dormant, and a null wrapper,
        // widget or title gives false.
        val state = "DORMANT"
        return state == id
    }


    // Widget data either arrives serialized inside an action binding or already as vellatro widget data
    private fun resolveWidgetData(section: BaseSection?, serializer: Serializer?): PriceSectionData? {
        // Null input, sections that aren't WidgetSection, and payloads of any other type all give
        // null.
        if (section is WidgetSection) {
            val widgetPayload = section.widget?.payload ?: return null
            if (widgetPayload is ActionBindingData) {
                return serializer?.deserializeVellatroWidgetData(widgetPayload.actionModel)
            } else if (widgetPayload is PriceSectionData) {
                return  widgetPayload
            }
        }
        return null
    }
}
