package voice.widgets

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cart.model.NavigationData
import app.database.WidgetDetails
import app.widget5.ImageWidget
import app.model.widget.ScreenLayout
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.voice.VoiceAssistantController
import com.flipkart.shopsy.voice.VoiceHost
import com.flipkart.shopsy.voice.view.VoiceInputBarListener
import com.flipkart.shopsy.voice.view.VoiceInputBarView
import voice.vellatro.VoiceAutoListenHelper

/**
 * Widget implementation for the Voice Input Bar (composite widget).
 *
 * Combines affordance chips and a mic button into a single widget view.
 * Extends [BaseWidget].
 *
 * Binds data from a [VoiceInputBarWidgetData] entity, initialises
 * [VoiceAssistantController], sets the affordances, and
 * delegates button taps to the controller.
 */
class VoiceInputBarWidget : BaseWidget(), VoiceInputBarListener {

    private var voiceController: VoiceAssistantController? = null

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, view: WidgetHost) {
        super.bindData(widget, widgetPageInfo, view)
        // Both casts throw if createView hasn't set rootView to a VoiceInputBarView, or if the
        // host isn't a Fragment.
        val inputBar = rootView as VoiceInputBarView
        val fragment = view as Fragment

        // Initialise the voice controller once, attaching the bar's observers
        if (voiceController == null) {
            val application = getContext().getApplicationContext() as FlipkartApplication
            if (fragment.getActivity() is VoiceHost) {
                voiceController = application.getVoiceController(
                        getContext(), fragment.getActivity() as VoiceHost)
                if (voiceController != null) {
                    voiceController!!.attachObserver(fragment, inputBar.getObserver())
                }
                if (voiceController != null) {
                    voiceController!!.attachChitChatObserver(fragment, inputBar.getChitChatObserver())
                }
            }
        }

        // Missing data returns after controller setup, leaving the bar unbound. The cast below
        // throws for any other data type.
        val entity = widget.data_?.data ?: return

        val screenLayout = entity as ScreenLayout

        // Set affordance chip labels from tags array
        if (screenLayout.tags != null) {
            // The tags list is passed as an array.
            inputBar.setAffordances(screenLayout.tags!!.toTypedArray())
        }

        // Set the bold text label
        inputBar.setBoldText(screenLayout.badge)

        // Set voice state ID
        if (screenLayout.title != null) {
            voiceController?.setStateId(screenLayout.title!!)
        }

        // Set tracking info
        val headers = screenLayout.pageBanner?.navigationData?.headers
        if (headers != null) {
            voiceController?.setTracking(headers)
        }

        // Set event name for tracking
        val navigation = screenLayout.pageBanner?.navigationData
        if (navigation != null) {
            voiceController?.setEventName(navigation.type)
        }

        // Set mic icon and animation color from WidgetImage
        val widgetImage = screenLayout.pageBanner?.value
        if (widgetImage != null && widgetImage.image != null && widgetImage.url != null) {
            inputBar.setMicIcon(widgetImage.image!!)
            inputBar.setAnimationColor(widgetImage.url)
        }

        // Set the session ID and say TTS
        voiceController?.setAssistantSessionId(screenLayout.subtitle)
        // TTS is requested on every bind, not just the first. Auto-listen is decided from the
        // deeplink.
        voiceController?.sayTts(screenLayout.imageUrl, screenLayout.categories, screenLayout.title,
                VoiceAutoListenHelper.shouldAutoListen(screenLayout.deeplink))
        // Bind hint subtext
        inputBar.setHintSubtext(screenLayout.leftIcon, screenLayout.rightAction, screenLayout.rightIcon)


        // Show onboarding hint for first-time users
        val voiceForVa = FlipkartApplication.getConfigManager().getVoiceConfig()
        // Onboarding shows only when the voice config exists with onboarding GIFs enabled and the
        // user hasn't completed voice onboarding.
        val showOnboarding = voiceForVa != null && voiceForVa.onboardingGifsEnabled
                && !AppPreferences.instance().isVoiceOnboardComplete

        inputBar.setShowOnboarding(showOnboarding)

        // Set the locale
        inputBar.setLocale(screenLayout.color)

    }

    override fun createView(parent: ViewGroup): View {
        val view = VoiceInputBarView(parent.getContext(), this)
        rootView = view
        return view
    }

    // ── VoiceInputBarListener implementation ──

    override fun onButtonClicked() {
        // Taps do nothing if no controller could be created in bindData.
        if (voiceController != null) {
            voiceController!!.startListening(true)
        }
    }

    // Called when the user taps inside the SpeechRecognitionView overlay.
    // Stops listening.
    override fun onSpeechRecognitionViewClicked() {
        if (voiceController != null) {
            voiceController!!.stopListening()
        }
    }

    override fun emitAction(actionData: NavigationData?) {
    }

}
