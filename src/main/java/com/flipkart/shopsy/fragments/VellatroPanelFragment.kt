/*
 * Hosts a voice-assistant panel as an always-expanded bottom sheet. Its content is a child widget
 * fragment built from the names passed to newInstance. On create it gets a voice controller from
 * the host activity, preloads the happy and sad persona images from config and starts the
 * controller handshake. Once the view exists it subscribes to speech events, which drive a border
 * animation, and to assistant state, which swaps the persona image or closes the panel. On
 * dismissal it logs whether the user or the system closed the panel, clears the session id,
 * payload and stored rows, and stops listening.
 */
package com.flipkart.shopsy.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.flipkart.android.configmodel.VoiceConfig
import com.flipkart.android.voice.s2tlibrary.common.AssistPayloadManager
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.R
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.NavigationStateHolder
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetImpression
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks
import com.flipkart.shopsy.reactnative.nativeuimodules.voice.VellatroWidgetFragment
import com.flipkart.shopsy.redux.state.ModuleAction
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent
import com.flipkart.shopsy.voice.view.FkVellatroContainerLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.cart.model.NavigationData
import app.ui.ImageComponent
import app.widget5.SectionWidget
import wrapper.ValueWrapper
import vellatro.VellatroController
import vellatro.VellatroHelper
import vellatro.VellatroHost
import vellatro.VellatroState

class VellatroPanelFragment() : BottomSheetWidgetFragment() {

    /**
     * Persona URLs start null and are filled by loadVoiceConfig or the public setters. A null URL
     * makes setVellatroPersonaImage do nothing.
     */
    private var happyPersonaUrl: String? = null
    private var sadPersonaUrl: String? = null
    /**
     * Set by onCancel or the close button before dismissal, and never reset. onDismiss reads it to
     * choose ClosePanelManual or ClosePanelSystem, and passes it to stopListening.
     */
    private var closedManually = false
    /**
     * Tracking map taken from the close-image widget. While it is null, onDismiss neither logs a
     * close event nor clears the session id.
     */
    private var dismissParams: Map<String, String>? = null
    /**
     * Fetched in onCreate only when the activity is a VellatroHost. Otherwise it stays null and
     * every controller call is skipped.
     */
    private var voiceController: VellatroController? = null

    var vellatroHappyPersonaDynamicUrl: String?
        get() = happyPersonaUrl
        set(value) {
            happyPersonaUrl = value
        }

    var vellatroSadPersonaDynamicUrl: String?
        get() = sadPersonaUrl
        set(value) {
            sadPersonaUrl = value
        }

    companion object {
        @JvmStatic
        fun newInstance(
            bundleName: String, screenName: String, projectName: String,
            action: RenderableAction?, pageFragmentFactoryClass: Class<out PageFragmentFactory>?
        ): VellatroPanelFragment {
            // The arguments live in the Bundle so they survive fragment re-creation.
            // createChildFragment reads the three names and the action back by the same keys.
            val fragment = VellatroPanelFragment()
            val args = Bundle()
            args.putString("bundleName", bundleName)
            args.putString("screenName", screenName)
            args.putString("projectName", projectName)
            args.putSerializable("action", action)
            BaseBottomSheetFragment.putDismissParam(action, args)
            args.putSerializable("fragment_class", pageFragmentFactoryClass)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * STARTED starts the border animation, and COMPLETED and FAILED both stop it, so a failed
     * utterance does not leave the border animating. Null and all other events are ignored.
     */
    private fun handleTtsEvent(event: TtsEvent?) {
        when (event) {
            TtsEvent.TTS_STARTED -> setBorderAnimating(true)
            TtsEvent.TTS_COMPLETED -> setBorderAnimating(false)
            TtsEvent.TTS_FAILED -> setBorderAnimating(false)
            else -> {}
        }
    }

    /**
     * Any non-error state, including null, shows the happy persona. An Error either closes the
     * panel or shows the sad persona, depending on shouldClosePanel.
     */
    private fun handleVellatroState(state: VellatroState?) {
        if (state is VellatroState.Error) {
            if (state.shouldClosePanel) {
                dismiss()
            } else {
                setVellatroPersonaImage(sadPersonaUrl)
            }
        } else {
            setVellatroPersonaImage(happyPersonaUrl)
        }
    }

    /**
     * Acts only when the context is a NavigationStateHolder. Otherwise the session id is left
     * unchanged.
     */
    private fun clearAssistantSession(context: Context?) {
        if (context is NavigationStateHolder) {
            val navigationState = context.navigationState
            val currNavigationContext: NavigationContext? =
                navigationState?.currentNavigationContext
            currNavigationContext?.contextInfo?.assistantSessionId = null
        }
    }

    /**
     * Runs only when the host activity implements VellatroHost. Otherwise neither speech nor state
     * updates reach the panel.
     */
    private fun observeVellatroController(){
        if (activity is VellatroHost) {
            context?.let {
                // Called from onViewCreated because the speech handler reaches requireView, which
                // throws before a view exists.
                VellatroHelper.observeVellatroTts(
                    it,
                    activity as VellatroHost,
                    this,
                    Observer { event ->
                        handleTtsEvent(event)
                    })
                VellatroHelper.observeVellatroState(it, activity as VellatroHost,
                    this,
                    Observer<VellatroState> { state ->
                        handleVellatroState(state)
                    })
            }
        }
    }

    /**
     * Falls back to "multiWidget", "vellatro" and "multiWidget" when keys are absent. Returns null
     * without arguments or context.
     */
    override fun createChildFragment(bundle: Bundle?): Fragment? {
        val args = arguments
        if (args != null) {
            val bundleName = args.getString("bundleName", "multiWidget")
            val screenName = args.getString("screenName", "vellatro")
            val projectName = args.getString("projectName", "multiWidget")
            // The nullable cast lets a missing action pass through to the child as null.
            val action = args.getSerializable("action") as RenderableAction?
            context?.let {
                return VellatroWidgetFragment.getInstance(
                    it,
                    bundleName,
                    screenName,
                    projectName,
                    action
                )
            }
        }
        return null
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getLayoutToInflate(): Int = R.layout.fragment_bottom_sheet

    /**
     * The config is ignored, so the sheet always opens expanded.
     */
    override fun getBottomSheetStateFromConfig(config: BottomSheetConfig?): Int =
        BottomSheetBehavior.STATE_EXPANDED


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscriptions are made before the impression is logged, and both happen after the base
        // view setup.
        observeVellatroController()
        ingestVoicePanelImpression()
    }

    override fun dispatch(action: NavigationData?, widgetActionData: ModuleAction) {
        // The host activity's current fragment becomes the bottom-sheet callback only if it
        // implements BottomSheetCallbacks. Otherwise the earlier callback stays.
        val currentFrame = (activity as HomeFragmentHolderActivity).getCurrentFragment()
        if (currentFrame is BottomSheetCallbacks) {
            bottomSheetCallback = currentFrame
        }
        super.dispatch(action, widgetActionData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is fetched only if none is held yet and the activity can supply one.
        if (voiceController == null && activity is VellatroHost) {
            context?.let {
                voiceController = VellatroHelper.getController(it, activity as VellatroHost)
            }
        }
        // Runs even without a controller. It only preloads images and stores URLs, and never
        // touches the view because preload is true, which matters since no view exists yet in
        // onCreate.
        loadVoiceConfig()
        voiceController?.firstHandShake()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancellation, such as a back press or a touch outside, comes before the dismissal.
        // Setting the flag here makes onDismiss log it as a manual close.
        closedManually = true
        super.onCancel(dialog)
    }

    /**
     * Payload clearing, deletion of all VellatroTable rows (no selection) and stopping listening
     * happen on every dismissal. The event and the session reset need dismissParams.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Both branches run the same steps and differ only in the event name.
        if (closedManually) {
            dismissParams?.let {
                VellatroHelper.ingestFDPEvent(activity, it as MutableMap<String, String>, "ClosePanelManual")
                clearAssistantSession(context)
            }
        } else {
            dismissParams?.let {
                VellatroHelper.ingestFDPEvent(activity, it as MutableMap<String, String>, "ClosePanelSystem")
                clearAssistantSession(context)
            }
        }
        AssistPayloadManager.getAssistPayloadManager()?.setAssistPayload(null)
        context?.getContentResolver()?.delete(MultiWidgetContract.VellatroTable.contentUri, null, null)
        // The manual flag is passed on so the controller can tell user closes from system ones.
        voiceController?.stopListening(false, closedManually)
        super.onDismiss(dialog)
    }

    private fun setBorderAnimating(isAnimating: Boolean) {
        if (isAnimating) {
            (requireView().findViewById<View>(ViewIds.vellatro_container) as FkVellatroContainerLayout).startBorderAnimation()
        } else {
            (requireView().findViewById<View>(ViewIds.vellatro_container) as FkVellatroContainerLayout).stopBorderAnimation()
        }
    }

    /**
     * Does nothing unless the widget has an action URL and a context is attached. Only then is the
     * icon loaded at 24dp square, the widget's tracking stored as dismissParams, and its "asid"
     * entry set as the assistant session id.
     */
    fun setVellatroPanelCloseImage(closeImage: ValueWrapper<SectionWidget>) {
        val beacon = closeImage.value
        val closeImageUrl =
            if (beacon?.action != null) beacon.action?.url else null
        val ctx = context
        if (closeImageUrl != null && ctx != null) {
            val loadingSize = ctx.resources.getDimension(R.dimen.dimen_24dp).toInt()
            val imageUrl = FkRukminiRequest(closeImageUrl)
            imageUrl.width = loadingSize
            imageUrl.height = loadingSize
            ImageUtils.loadImage(ctx, imageUrl, (requireView().findViewById<View>(ViewIds.close_vellatro_sheet) as ImageView))
            dismissParams = closeImage.tracking
            dismissParams?.let {setAssistantSessionId(context, it["asid"])}
            // If a listener is already attached, it is left in place.
            if (!requireView().findViewById<ImageView>(ViewIds.close_vellatro_sheet).hasOnClickListeners()) {
                (requireView().findViewById<View>(ViewIds.close_vellatro_sheet) as ImageView).setOnClickListener { view: View? ->
                    onCloseClicked(view)
                }
            }
        }
    }

    /**
     * With preload true it only warms the image loader and needs no view, so it works from
     * onCreate. With preload false it draws into the container's header image, and requireView
     * throws if no view exists yet.
     */
    fun setVellatroPersonaImage(personaUrl: String?, preload: Boolean = false) {
        val ctx = context
        if (personaUrl != null && ctx != null) {
            // The 100dp dimension in pixels, truncated to an Int; for example, 275.0f becomes 275,
            // which is used for both width and height.
            val loadingSize = ctx.resources.getDimension(R.dimen.dimen_100dp).toInt()
            val imageUrl = FkRukminiRequest(personaUrl)
            imageUrl.width = loadingSize
            imageUrl.height = loadingSize
            if (preload) {
                ImageUtils.preLoadImage(ctx, imageUrl)
            } else {
                val persona =
                    (requireView().findViewById<View>(ViewIds.vellatro_container) as FkVellatroContainerLayout).headerImageView
                if (persona != null) {
                    ImageUtils.loadImage(ctx, imageUrl, persona)
                }
            }
        }
    }

    private fun onCloseClicked(v: View?) {
        // Matches onCancel, so a tap on the close icon is logged as a manual close.
        closedManually = true
        dismiss()
    }

    /**
     * Each URL is preloaded and stored only if it is non-null, so a config missing one keeps any
     * value set earlier through the setters.
     */
    private fun loadVoiceConfig() {
        val voiceConfig: VoiceConfig? =
            FlipkartApplication.getConfigManager().getVoiceConfig()
        voiceConfig?.let {
            val vellatroHappyPersonaUrl = it.vellatroHappyPersonaUrl
            if (vellatroHappyPersonaUrl != null) {
                setVellatroPersonaImage(vellatroHappyPersonaUrl, true)
                happyPersonaUrl = vellatroHappyPersonaUrl
            }
            val vellatroSadPersonaUrl = it.vellatroSadPersonaUrl
            if (vellatroSadPersonaUrl != null) {
                setVellatroPersonaImage(vellatroSadPersonaUrl, true)
                sadPersonaUrl = vellatroSadPersonaUrl
            }
        }
    }

    /**
     * A null sessionId clears the value, the same result as clearAssistantSession. Nothing happens
     * unless the context is a NavigationStateHolder.
     */
    private fun setAssistantSessionId(context: Context?, sessionId: String?) {
        if (context is NavigationStateHolder) {
            val navigationState = context.navigationState
            val currNavigationContext: NavigationContext? =
                navigationState?.currentNavigationContext
            currNavigationContext?.contextInfo?.assistantSessionId = sessionId
        }
    }

    private fun ingestVoicePanelImpression() {
        // A new impression id is made on each call, so every onViewCreated logs a separate
        // "VoicePanelUp" impression.
        val impressionInfo =
            ImpressionInfo(DGEventsController.generateImpressionId(), null, null)
        VellatroHelper.ingestFdpEvent(
            activity,
            DiscoveryWidgetImpression(
                1,
                impressionInfo,
                "VoicePanelUp",
                null
            )
        )
    }
}
