/*
 * Shows a voice-input mic control that switches between a tappable mic button and an animated
 * progress view as VellatroState updates arrive through the Observer interface. Each update goes
 * through onChanged, which first runs handleState and then trackEvent. handleState changes
 * visibility, text and animations and records the new state in vellatroState. trackEvent sends at
 * most one transcript event and one error event per start request. Mic taps call startListening,
 * which arms those one-shot flags and asks the VoiceInputListener to start, while progress-view
 * taps ask it to stop; setVellatroMicValue supplies the CardWidget whose images, tag color and
 * tracking map feed both paths.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.voice

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.imageload.LoadListener
import app.log.Logger2
import app.ui.ImageComponent
import app.widget5.CardWidget
import com.facebook.react.bridge.ReactContext
import com.flipkart.android.voice.s2tlibrary.common.model.Transcription
import com.flipkart.satyabhama.models.BaseRequest
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.ExpandingCollapsingButton
import com.flipkart.shopsy.customviews.speechrecognitionview.RecognitionProgressView
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.zenlevia.Zenlevia
import com.flipkart.shopsy.voice.view.DebouncedClickListener
import zenlevia.ZenleviaManager
import vellatro.VellatroHelper
import vellatro.VellatroState
import voice.vellatro.ErrorMessages

/**
 * Every constructor requires the VoiceInputListener; the shorter ones chain down with null attrs
 * and a defStyleAttr of 0.
 */
class VellatroMicView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val callback: VoiceInputListener
) : RelativeLayout(context, attrs, defStyleAttr), ExpandingCollapsingButton.ExpandCollapseListener,
    Observer<VellatroState> {

    private var messageView: TextView? = null
    private var transcriptView: TextView? = null
    private var micButton: ExpandingCollapsingButton? = null
    private var progressView: RecognitionProgressView? = null
    /**
     * Last recorded state, null until the first recorded update; Hidden and Error are never
     * stored, since Error stores Idle instead.
     */
    private var vellatroState: VellatroState? = null
    private var vellatroMicValue: CardWidget? = null
    /**
     * Holds what the listener returned from the last start request and is passed with every
     * analytics event.
     */
    private var isListening = false
    val observer: Observer<VellatroState>
        get() = this
    /**
     * Both flags are set on each startListening and cleared only when the matching event is
     * actually sent.
     */
    private var pendingTranscript = false
    private var pendingError = false
    /**
     * True when listening was started from a Hidden state and false when started from the mic
     * button; sent as the MIC_TAP value.
     */
    private var tapStarted = false
    interface VoiceInputListener {
        /**
         * The returned Boolean is stored in isListening.
         */
        fun onStartListeningClicked(isMicCard: Boolean): Boolean
        fun onStopListeningClicked()
    }
    /**
     * Re-measures with the current width and height as exact specs, then lays out at the current
     * bounds; posted from requestLayout.
     */
    private val remeasureAction = {
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(left, top, right, bottom)

    }

    /**
     * Analytics keys, written after the tracking extras are copied, so they replace any same-named
     * extras.
     */
    companion object {
        private const val TRANSCRIPTION = "q"
        private const val ERROR_TYPE = "et"
        private const val MIC_TAP = "al"
    }

    init {
        View.inflate(context, R.layout.vellatro_mic_view, this)
        messageView = findViewById<TextView>(R.id.message)
        transcriptView = findViewById<TextView>(R.id.transcript)
        micButton = findViewById<ExpandingCollapsingButton>(R.id.mic_button)
        progressView = findViewById<RecognitionProgressView>(R.id.progressView)
        // Clicks within 500 ms of each other are debounced before starting to listen.
        micButton?.setOnClickListener(object : DebouncedClickListener(500) {
            override fun onDebouncedClick(v: View) {
                startListening(false)
            }

        })
        // Orange is the default progress color until a tag color is applied.
        progressView?.setSingleColor(context.resources.getColor(R.color.orange))
        progressView?.setOnClickListener(object : DebouncedClickListener(500) {
            override fun onDebouncedClick(v: View) {
                callback.onStopListeningClicked()
            }

        })
    }

    constructor(context: Context, callback: VoiceInputListener) : this(context, null, callback)
    constructor(context: Context, attr: AttributeSet?, callback: VoiceInputListener): this(context, attr, 0, callback)

    /**
     * Inside React Native the current Activity is passed; otherwise the view's own context is
     * used.
     */
    private fun sendAnalyticsEvent(analytics: MutableMap<String, String>) {
        VellatroHelper.ingestFDPEvent(
            if (context is ReactContext) (context as ReactContext).currentActivity else context,
            analytics,
            "VoiceInput",
            isListening
        )
    }

    /**
     * Reached after the mic button collapses for a Speaking state, so the progress view replaces
     * the button.
     */
    override fun collapsed() {
        showProgress()
    }

    override fun expanded() {}

    private fun setMicColor(color: String) {
        try {
            // Parse the color string and apply it to the progress view
            val parsedColor = Color.parseColor(color)
            progressView?.setSingleColor(parsedColor)
        } catch (e: IllegalArgumentException) {
            // An unparseable color is only logged, and the progress view keeps its previous color.
            Logger2.error("MicView", "Invalid color code passed : $color", e)
        }
    }

    private fun showMicButton() {
        // Stopping only on a real visibility change keeps repeated Idle or Error updates from
        // re-stopping the animation.
        progressView?.let { progress ->
            if (progress.visibility != INVISIBLE) {
                progress.visibility = INVISIBLE
                progress.setIsSpeaking(false)
                progress.stop()
            }
        }
        micButton?.let { button ->
            if (button.visibility != VISIBLE) {
                button.visibility = VISIBLE
            }
        }
    }
    private fun startMicEndAnimation() {
        // The fetching check keeps repeated Fetching updates from replaying the end sound and
        // animation.
        progressView?.let { progress ->
            if (!progress.isFetchingAnimationOn) {
                ZenleviaManager.playZenlevia(progress.context, Zenlevia.MIC_END)
                progress.startTransformInterpolation {
                    progress.startRotateInterpolation()
                }
            }
        }
    }

    private fun showProgress() {
        // Playback starts only when the view was hidden, so repeated calls don't restart it.
        progressView?.let { progress ->
            if (progress.visibility != VISIBLE) {
                progress.visibility = VISIBLE
                progress.setIsSpeaking(true)
                progress.play()
            }
        }
        micButton?.let { button ->
            if (button.visibility != GONE) {
                button.visibility = GONE
            }
        }
    }

    private fun loadRukminiImage(image: ImageComponent) {
        val defWidth = context.resources.getDimension(R.dimen.vellatro_image_width).toInt()
        // A zero size falls back to the vellatro_image_width dimension for both sides. For example,
        // 0 x 0 becomes a square of that dimension, and 120 x 0 becomes 120 wide by that dimension
        // high.
        val width = if (image.width == 0) defWidth else image.width
        val height = if (image.height == 0) defWidth else image.height
        val request: FkRukminiRequest? =
            ImageUtils.getRukminiUrl(image.url, width, height)
        // With no request the mic button keeps whatever image it had.
        if (request == null) {
            return
        }
        // The same fallback drawable is shown while loading and on failure.
        request.setDefaultResourceId(R.drawable.fk_vellatro_default_image)
        request.setErrorResourceId(R.drawable.fk_vellatro_default_image)
        ImageUtils.loadImage(context,
            request,
            micButton,
            object : LoadListener<BaseRequest, Any> {
                override fun onLoadFailure(e: Exception, model: BaseRequest): Boolean {
                    // A failed load resets the progress color to orange, replacing any tag color.
                    progressView?.setSingleColor(context.resources.getColor(R.color.orange))
                    return false
                }

                override fun onLoadSuccess(
                    resource: Any,
                    model: BaseRequest,
                    dataSource: Boolean
                ): Boolean {
                    return false
                }
            })
    }

    private fun updateRms(rms: Double) {
        progressView?.onRmsChanged(rms.toFloat())
    }

    private fun showTranscript(text: String) {
        // Empty text leaves the transcript view as it was, but the message view is still hidden.
        if (!TextUtils.isEmpty(text)) {
            transcriptView?.let {
                it.visibility = VISIBLE
                it.text = text
            }
        }
        messageView?.visibility = GONE
    }

    /**
     * The error code is mapped to a string resource; the transcript is hidden so only the error
     * shows.
     */
    private fun showError(errorCode: Int) {
        messageView?.let { button ->
            button.text = context.getString(ErrorMessages.getErrorMessage(errorCode))
            button.visibility = VISIBLE
        }
        transcriptView?.visibility = GONE

    }

    private fun hideTexts() {
        transcriptView?.visibility = GONE
        messageView?.visibility = GONE
    }
    private fun startListening(isMicView: Boolean) {
        tapStarted = isMicView
        ZenleviaManager.playZenlevia(context, Zenlevia.MIC_TAP)
        // Flags are armed before the listener is asked to start.
        pendingTranscript = true
        pendingError = true
        isListening = callback.onStartListeningClicked(isMicView)
    }

    /**
     * Sends an event only while the matching flag is armed and the widget has a footer with
     * tracking extras. Null extras are dropped. For example, extras {a=1, b=null}, a Fetching
     * transcription "shoes" and a mic-button start give {a=1, q=shoes, al=false}. If the footer,
     * tracking or transcription is missing, the flag stays armed, so a later Fetching update can
     * still send.
     */
    private fun trackEvent(t: VellatroState) {
        if (t is VellatroState.Fetching && pendingTranscript) {
            vellatroMicValue?.let { micValue ->
                val footer = micValue.footer ?: return@let
                footer.tracking?.let { extras ->
                    t.transcription?.let { transcription ->
                        val param = mutableMapOf<String, String>()
                        val notNullValues = mutableMapOf<String, String>()

                        extras.forEach { (key, value) ->
                            if (value != null) {
                                notNullValues[key] = value
                            }
                        }
                        param.putAll(notNullValues)
                        pendingTranscript = false
                        param[TRANSCRIPTION] =
                            transcription.text
                        param[MIC_TAP] = tapStarted.toString()
                        sendAnalyticsEvent(param)
                    }
                }
            }
        } else if (t is VellatroState.Error && pendingError) {
            // Error events copy the non-null extras the same way and add et from the error type.
            vellatroMicValue?.let { micValue ->
                val footer = micValue.footer ?: return@let
                footer.tracking?.let { extras ->
                    val param = mutableMapOf<String, String>()
                    val notNullValues = mutableMapOf<String, String>()

                    extras.forEach { (key, value) ->
                        if (value != null) {
                            notNullValues[key] = value
                        }
                    }
                    param.putAll(notNullValues)
                    pendingError = false
                    (vellatroState as? VellatroState.Fetching)?.transcription?.text?.let {
                        param[TRANSCRIPTION] = it
                    }
                    param[ERROR_TYPE] = t.errorType.toString()
                    param[MIC_TAP] = tapStarted.toString()
                    sendAnalyticsEvent(param)
                }
            }
        }
    }

    private fun handleState(t: VellatroState) {
        when (t) {
            is VellatroState.Hidden -> {
                // Hidden starts listening with isMicView true and returns without recording
                // Hidden, so vellatroState keeps its previous value.
                startListening(true)
                return
            }
            is VellatroState.Error -> {
                // While an error message is showing, later Error updates are ignored and the state
                // is left unchanged.
                if (messageView?.visibility == VISIBLE) {
                    return
                }
                showError(t.errorType)
                showMicButton()
                // Idle is recorded instead of Error, so a following Idle does not expand the
                // button again and a Speaking update can collapse it.
                vellatroState = VellatroState.Idle
                micButton?.expand(this)
                // After an error the badge image is loaded, while Idle loads the footer image.
                vellatroMicValue?.badge?.let { value -> loadRukminiImage(value) }
                return
            }
            is VellatroState.Idle -> {
                vellatroMicValue?.let { micValue ->
                    micValue.footer?.let { value ->
                        value.value?.let { image ->
                            loadRukminiImage(image)
                        }
                    }
                }
                hideTexts()
                showMicButton()
                // Expanding only on a change into Idle avoids re-running the animation for
                // repeated Idle updates.
                if (vellatroState !is VellatroState.Idle) {
                    micButton?.expand(this)
                }
            }
            is VellatroState.Speaking -> {
                // Collapsing only from Idle passes this view as listener, whose collapsed() then
                // shows the progress view.
                if (vellatroState is VellatroState.Idle) {
                    hideTexts()
                    micButton?.collapse(this)
                }
            }
            is VellatroState.Listening -> {
                // Listening updates apply only after Speaking or Listening. The early return also
                // keeps Listening from replacing Idle, Fetching or an unset state.
                when (vellatroState) {
                    null, is VellatroState.Idle, is VellatroState.Fetching -> {
                        return
                    }

                    else -> {}
                }
                val rms = t.rMS
                val transcription = t.transcription
                updateRms(rms)
                transcription?.let { showTranscript(it.text) }
            }
            is VellatroState.Fetching -> {
                // Fetching plays the end animation and shows any final transcription.
                startMicEndAnimation()
                val transcription = t.transcription
                transcription?.let { showTranscript(it.text) }
            }
        }
        // Reached only by Idle, Speaking, Fetching and accepted Listening updates.
        vellatroState = t
    }

    override fun requestLayout() {
        super.requestLayout()
        // Every layout request also posts a remeasure at the current size.
        post(remeasureAction)
    }

    /**
     * The footer image loads at once, and the tag is treated as a color string for the progress
     * view.
     */
    fun setVellatroMicValue(vellatroMicValue: CardWidget) {
        this.vellatroMicValue = vellatroMicValue
        vellatroMicValue.footer?.let { valueWrapper ->
            valueWrapper.value?.let { it ->
                loadRukminiImage(it)
            }
        }
        vellatroMicValue.tag?.let { micColor ->
            setMicColor(micColor)
        }
    }

    override fun onChanged(vellatroState: VellatroState) {
        // State handling runs before tracking for each update.
        handleState(vellatroState)
        trackEvent(vellatroState)
    }
}
