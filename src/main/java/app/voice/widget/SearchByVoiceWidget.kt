/*
 * Runs a voice-search card: createView inflates the layout and wires the mic button to start
 * listening and the progress view to stop it, and bindData fills the texts and suggestions,
 * registers this widget as the host's VoiceState observer and starts a session. Each state then
 * reaches handleState, which compares it with the stored state to drop early or repeated updates
 * and switches between the mic button, the listening animation, the transcription, the hint and
 * the error views. A collapsed mic button leads to the listening animation, and an Idle state
 * after any other state expands the button again. A result with non-empty text opens a search with
 * an AddQuery event; otherwise it logs an Error event and shows the error view. Every host call
 * goes through widgetDataHolder and only when it is a SearchByVoiceView.
 */
package app.voice.widget

import androidx.lifecycle.Observer
import app.ui.BaseComponent
import app.ui.CalloutData
import app.ui.ImageComponent
import app.widget.layout.ProductLayoutData
import app.widget5.ImageWidget
import app.database.WidgetDetails
import app.imageload.LoadListener
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.flipkart.satyabhama.models.BaseRequest
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.ExpandingCollapsingButton
import com.flipkart.shopsy.customviews.speechrecognitionview.RecognitionProgressView
import com.flipkart.shopsy.datagovernance.events.SearchByVoiceEvent
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ColorUtils
import com.flipkart.shopsy.utils.zenlevia.Zenlevia
import com.flipkart.shopsy.voice.VoiceHost
import com.flipkart.shopsy.voice.VoiceState
import com.flipkart.shopsy.voice.view.DebouncedClickListener
import zenlevia.ZenleviaManager
import app.richtext.RichTextViews

/**
 * Voice search widget: shows the listening animation, the live transcription,
 * suggestions and the error state, and opens the search for the recognized query.
 */
class SearchByVoiceWidget : BaseWidget(), Observer<VoiceState>, ExpandingCollapsingButton.ExpandCollapseListener {

    private var titleText: TextView? = null
    private var hintText: TextView? = null
    private var queryText: TextView? = null
    private var subtitleText: TextView? = null
    private var errorText: TextView? = null
    private var errorContainer: ViewGroup? = null
    private var suggestionsContainer: LinearLayout? = null
    private var micButton: ExpandingCollapsingButton? = null
    private var progressView: RecognitionProgressView? = null
    /**
     * Last state accepted by handleState. bindData resets it to null, and while it is null,
     * Fetching, Listening and NerResult updates are ignored until an Idle or Stopped state
     * arrives.
     */
    private var state: VoiceState? = null
    /**
     * Text of the latest non-empty Fetching transcription, sent as an extra field of both the
     * AddQuery and the Error events; bindData does not clear it.
     */
    private var lastQuery: String? = null

    override fun createView(parent: ViewGroup): View {
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_search_by_voice, parent, false)
        titleText = rootView?.findViewById(R.id.title_text)
        // hintText is the result_text view: bindData gives it titleInfo, and showTranscription
        // with empty text makes it visible.
        hintText = rootView?.findViewById(R.id.result_text)
        queryText = rootView?.findViewById(R.id.query_text)
        subtitleText = rootView?.findViewById(R.id.subtitle_text)
        errorText = rootView?.findViewById(R.id.error_text)
        errorContainer = rootView?.findViewById(R.id.error_container)
        suggestionsContainer = rootView?.findViewById(R.id.suggestions_container)
        micButton = rootView?.findViewById(R.id.micBg)
        progressView = rootView?.findViewById(R.id.progress_view)

        // Each click handler is wrapped in DebouncedClickListener with 500 as its argument; the
        // mic starts a session and the progress view stops it.
        micButton?.setOnClickListener(object : DebouncedClickListener(500) {
            override fun onDebouncedClick(v: View) {
                startVoiceInput()
            }
        })

        progressView?.setOnClickListener(object : DebouncedClickListener(500) {
            override fun onDebouncedClick(v: View) {
                stopVoiceInput()
            }
        })

        // Red is the starting animation color; applyProgressColor may replace it during binding,
        // and a failed icon load sets it back.
        progressView?.let { pv -> pv.setSingleColor(pv.context.resources.getColor(R.color.focus_red)) }

        return rootView!!
    }

    /**
     * Bind data to all views
     */
    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        // The host must be a SearchByVoiceView or this cast throws; an already bound host makes
        // the method return before anything is reset or re-attached.
        val searchByVoiceWidgetHost = parentCallback as SearchByVoiceView
        if (searchByVoiceWidgetHost.isBinded()) {
            return
        }
        // The stored state is cleared before the observer is attached, so updates that arrive
        // before a fresh Idle or Stopped state are only partly handled.
        state = null
        searchByVoiceWidgetHost.attachObserver(this)

        val responseData = widget.data_
        // Without data the observer stays attached, but no text is set and no voice session is
        // started.
        if (responseData?.data == null) return

        val widgetData = responseData.data as ProductLayoutData?

        // First secondary item supplies the title
        val socondaryItems = widgetData?.secondaryItems?.entries
        var hint: BaseComponent? = null
        if (socondaryItems != null && socondaryItems.isNotEmpty()) {
            // The first secondary entry feeds both the title and the subtitle; if there are no
            // entries, both get a null value.
            hint = socondaryItems[0].value
        }

        titleText?.let { RichTextViews.setRichTextValue(it, hint as CalloutData?, false) }
        subtitleText?.let { RichTextViews.setRichTextValue(it, hint as CalloutData?, false) }
        // summaryInfo becomes the error message and titleInfo the hint shown while waiting for
        // speech.
        errorText?.let { err -> RichTextViews.setRichTextValue(err, widgetData?.summaryInfo, false) }
        hintText?.let { hint -> RichTextViews.setRichTextValue(hint, widgetData?.titleInfo, false) }

        val suggestions = widgetData?.primaryItems?.entries
        // The container is cleared only when suggestions exist. Each non-null entry becomes a new
        // wrap_content TextView, in entry order.
        if (suggestions?.isNotEmpty() == true) {
            suggestionsContainer?.removeAllViews()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            for (wrapper in suggestions) {
                val text = wrapper.value
                if (text != null && suggestionsContainer != null) {
                    val tv = TextView(context)
                    RichTextViews.setRichTextValue(tv, text, false)
                    suggestionsContainer?.addView(tv, params)
                }
            }
        }

        val imageComponent = widgetData?.widgets?.value?.image
        // Icon and progress color are applied only when an image component exists; the color
        // string is that widget value's url, parsed by applyProgressColor.
        if (imageComponent != null) {
            loadIcon(imageComponent)
            val color = widgetData?.widgets?.value?.url
            applyProgressColor(color)
        }

        // Reset visibility
        hideResultViews()
        startVoiceInput()
    }

    /**
     * Observe voice state changes
     */
    override fun onChanged(newState: VoiceState?) {
        // Null updates are dropped.
        if (newState == null) return
        handleState(newState)
    }

    private fun handleState(newState: VoiceState) {
        when (newState) {
            is VoiceState.Idle -> {
                // The button expands only when Idle follows another state; the first Idle after
                // binding is only recorded.
                if (state != null && state !is VoiceState.Idle) {
                    micButton?.expand(this)
                }
                state = newState
            }
            is VoiceState.Fetching -> {
                // Only the first Fetching after another state is handled. This keeps the end
                // zenlevia and the transform animation from running twice for one fetch.
                if (state == null || state is VoiceState.Fetching) return
                // Recording Fetching before endListening makes any repeat Fetching return at the
                // check above. Example: Listening, Fetching, Fetching runs endListening once.
                state = newState
                endListening()
                val transcription = newState.transcription
                if (transcription != null && !TextUtils.isEmpty(transcription.text)) {
                    val tempQuery = transcription.text
                    lastQuery = tempQuery
                    showTranscription(transcription.text)
                }
            }
            is VoiceState.Listening -> {
                // Listening is accepted only after Stopped or another Listening; after Idle,
                // Fetching or before any accepted state it is ignored.
                if (state == null || state is VoiceState.Idle || state is VoiceState.Fetching) return
                state = newState
                // The Double RMS value is narrowed to Float for the progress view.
                updateRmsLevel(newState.rMS)
                val transcription = newState.transcription
                if (transcription != null) showTranscription(transcription.text)
            }
            is VoiceState.Stopped -> {
                // Collapsing passes this widget as the listener, and collapsed() here switches to
                // the listening animation.
                micButton?.collapse(this)
                showTranscription(null) // show the hint again
                state = newState
            }
            is VoiceState.NerResult -> {
                // the stored state is not updated for a result
                if (state == null) return
                val nerText = newState.ner
                showMicButton()

                val query = nerText?.text
                val application = context.applicationContext as FlipkartApplication
                val activity = application.activity
                // If the current activity is not a VoiceHost, the method returns after restoring
                // the mic button, with no search and no event.
                if (activity !is VoiceHost) return
                val audioId = application.getVoiceController(application, activity).getAudioID()

                // A non-empty query opens the search with the result's filter; a null or empty
                // query logs the errorType as text and shows the error view.
                if (query != null && !TextUtils.isEmpty(query)) {
                    val searchEvent = SearchByVoiceEvent("AddQuery", query, null, audioId, lastQuery, null)
                    dispatchSearch(query, newState.filter, searchEvent)
                } else {
                    val errorType = newState.errorType
                    ingestEvent(SearchByVoiceEvent("Error", query, null, audioId, lastQuery, errorType.toString()))
                    setError()
                }
            }
        }
    }

    /**
     * Shows the mic button and hides progress
     */
    private fun showMicButton() {
        val pv = progressView

        // The visibility checks make repeat calls harmless: the animation is stopped only while it
        // is shown.
        if (pv != null && pv.visibility != View.INVISIBLE) {
            pv.visibility = View.INVISIBLE
            pv.setIsSpeaking(false)
            pv.stop()
        }

        micButton?.let { mb ->
            if (mb.visibility != View.VISIBLE) {
                mb.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows progress view and hides mic button
     */
    private fun showListeningAnimation() {
        val pv = progressView

        // The animation is started only when the view was not already visible.
        if (pv != null && pv.visibility != View.VISIBLE) {
            pv.visibility = View.VISIBLE
            pv.setIsSpeaking(true)
            pv.play()
        }

        micButton?.let { mb ->
            if (mb.visibility != View.GONE) {
                mb.visibility = View.GONE
            }
        }
    }

    /**
     * Hides the transcription/error section
     */
    private fun hideResultViews() {
        titleText?.visibility = View.GONE
        hintText?.visibility = View.GONE
        queryText?.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        // The error text is made INVISIBLE rather than GONE, so it keeps its layout space while
        // hidden.
        errorText?.visibility = View.INVISIBLE
    }

    /**
     * Plays end zenlevia and transforms UI
     */
    private fun endListening() {
        val pv = progressView

        // The end sound and transform run only when the fetching animation is not already on; the
        // rotation is chained to start from the transform's Runnable.
        if (pv != null && !pv.isFetchingAnimationOn) {
            ZenleviaManager.playZenlevia(context, Zenlevia.MIC_END)
            pv.startTransformInterpolation(Runnable {
                pv.startRotateInterpolation()
            })
        }
    }

    /**
     * Updates the RMS level to progress view
     */
    private fun updateRmsLevel(rms: Double) {
        progressView?.onRmsChanged(rms.toFloat())
    }

    private fun loadIcon(imageComponent: ImageComponent?) {
        if (imageComponent == null) return

        // The same dimension is used for width and height; when no request can be built, the icon
        // is not loaded.
        val size = context.resources.getDimension(R.dimen.home_rec_icon_size).toInt()
        val rukminiRequest = ImageUtils.getRukminiUrl(imageComponent.url, size, size)

        if (rukminiRequest == null) return

        rukminiRequest.setDefaultResourceId(R.drawable.ic_qrcode_page)
        rukminiRequest.setErrorResourceId(R.drawable.ic_qrcode_page)

        // The icon loads into the mic button; a failure resets the progress color to red,
        // overriding any color parsed in bindData.
        ImageUtils.loadImage(context, rukminiRequest, micButton, object : LoadListener<BaseRequest, Any> {
            override fun onLoadSuccess(resource: Any, model: BaseRequest, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onLoadFailure(e: Exception, model: BaseRequest): Boolean {
                progressView?.setSingleColor(context.resources.getColor(R.color.focus_red))
                return false
            }
        })
    }

    private fun applyProgressColor(colorValue: String?) {
        // Red is passed as the default color, for a null value or one that cannot be parsed.
        val color = ColorUtils.parseColor(colorValue, context.resources.getColor(R.color.focus_red))
        progressView?.setSingleColor(color)
    }

    private fun showTranscription(text: String?) {
        when {
            // A null queryText or empty text falls through to the hint branch, which also serves
            // Stopped to bring the hint back.
            queryText != null && !TextUtils.isEmpty(text) -> {
                queryText?.text = text
                titleText?.visibility = View.GONE
                hintText?.visibility = View.GONE
                queryText?.visibility = View.VISIBLE
                errorContainer?.visibility = View.GONE
                errorText?.visibility = View.INVISIBLE
            }
            else -> {
                titleText?.visibility = View.GONE
                hintText?.visibility = View.VISIBLE
                queryText?.visibility = View.GONE
                errorContainer?.visibility = View.GONE
                errorText?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows error state
     */
    fun setError() {
        titleText?.visibility = View.GONE
        hintText?.visibility = View.GONE
        queryText?.visibility = View.GONE
        errorContainer?.visibility = View.VISIBLE
        errorText?.visibility = View.VISIBLE
    }

    /**
     * Dispatch search request
     */
    private fun dispatchSearch(query: String, filter: String?, event: SearchByVoiceEvent) {
        val host = widgetDataHolder
        // When the holder is not a SearchByVoiceView, the search is silently not opened.
        if (host is SearchByVoiceView) {
            host.openSearch(query, filter, event)
        }
    }

    /**
     * Call from mic button
     */
    private fun startVoiceInput() {
        val host = widgetDataHolder
        // The sound, the listening request and the InitiateSearch event all happen only when the
        // holder is a SearchByVoiceView.
        if (host is SearchByVoiceView) {
            ZenleviaManager.playZenlevia(context, Zenlevia.MIC_TAP)
            host.startListening()
            ingestEvent(SearchByVoiceEvent("InitiateSearch", null))
        }
    }

    /**
     * Call from progress bar
     */
    private fun stopVoiceInput() {
        val host = widgetDataHolder
        if (host is SearchByVoiceView) {
            // Stopping also needs a SearchByVoiceView holder; the resulting state changes then
            // come back through onChanged.
            host.stopListening()
        }
    }

    override fun expanded() {
        //no-op
    }

    override fun collapsed() {
        // Expanding does nothing, while collapsing hides the mic button and plays the listening
        // animation.
        showListeningAnimation()
    }
}
