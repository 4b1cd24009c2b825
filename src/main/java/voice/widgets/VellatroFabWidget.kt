package voice.widgets

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import wrapper.ValueWrapper
import app.database.WidgetDetails
import app.ui.ImageComponent
import app.widget.layout.ReviewSectionData
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ScreenUtils
import com.flipkart.shopsy.utils.TrackingParams
import com.flipkart.shopsy.utils.ViewUtils
import vellatro.VellatroHost
import vellatro.VellatroHelper
import com.flipkart.shopsy.voice.vellatro.tts.TtsEvent
import com.flipkart.shopsy.voice.view.InflateDeflateRippleView

/**
 * Widget implementation for the Vellatro FAB (Floating Action Button).
 *
 * Displays a tappable image bubble with a ripple animation overlay during
 * Vellatro voice conversations. Extends [BaseWidget].
 *
 * Binds data from a [ReviewSectionData] entity, loads the image via Satya,
 * sets up click navigation and tracking, and observes Vellatro TTS events
 * to start/stop the ripple animation.
 */
class VellatroFabWidget : BaseWidget() {

    private var imageView: ImageView? = null
    private var rippleView: InflateDeflateRippleView? = null
    private var ttsIndicator: ImageView? = null
    private var widgetPosition: Long = 0
    private val trackingParams: MutableMap<String, String> = LinkedHashMap()

    /**
     * Null events are dropped. The same observer instance is passed to observeVellatroTts on every
     * bind that reaches it.
     */
    private val ttsObserver = Observer<TtsEvent> { event ->
        if (event != null) {
            handleTtsEvent(event)
        }
    }

    override fun createView(parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fab_widget, parent, false)
        imageView = view.findViewById(R.id.image_view)
        rippleView = view.findViewById(R.id.ripple_view)
        ttsIndicator = view.findViewById(R.id.tts_indicator)

        // Keep the inflated view as the widget root
        this.rootView = view

        return view
    }

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, view: WidgetHost) {
        super.bindData(widget, widgetPageInfo, view)

        // GUARD: null check
        val widgetData = widget.data_
        // Missing data removes the widget before layout details are applied, so nothing of it is
        // shown.
        if (widgetData == null || widgetData.data == null) {
            // No data — clear any stale image and remove the widget
            clearAndRemove(widget)
            return
        }

        // GUARD: instanceof ReviewSectionData
        if (widgetData.data !is ReviewSectionData) {
            clearAndRemove(widget)
            return
        }

        val screenLayout = widgetData.data as ReviewSectionData

        // Always apply layout for dimensions
        applyLayoutDetailsToWidget(widget.layout_details)

        // Determine image source
        val reviews = screenLayout.reviews
        val summaryComponent = reviews?.value

        // imageView is null if bindData runs before createView, or if the layout lacks image_view.
        // Either case removes the widget.
        if (reviews == null || summaryComponent == null || imageView == null) {
            // No valid image — clear and remove the widget
            clearAndRemove(widget)
            return
        }

        // Build the Satya image request
        val screenWidth = if (summaryComponent.width > 0) {
            ScreenUtils.dpToPx(getContext(), summaryComponent.width.toFloat())
        } else {
            imageView!!.width
        }
        val satyaUrl: FkRukminiRequest? = ImageUtils.getSatyaUrl(
            getContext(),
            summaryComponent,
            0f,
            0f,
            screenWidth.toFloat()
        )

        // GUARD: null URL
        if (satyaUrl == null) {
            // Satya returned null — clear and remove the widget
            clearAndRemove(widget)
            return
        }

        // URL valid — load image and enable navigation

        // Adjust the image view bounds to the image request
        ViewUtils.adjustImageViewBounds(satyaUrl, imageView)
        // Bounds are adjusted from the request before loading, so the view is sized before the
        // image arrives.
        ImageUtils.loadImage(getContext(), satyaUrl, imageView)

        // Set up click navigation
        setupClickTag(reviews)

        // Set up tracking
        val position = widget.widget_position
        val headers = reviews.navigationData?.headers
        bindTracking(reviews, position, headers)

        // Set up ripple view animation
        val summaryData = screenLayout.summary
        if (summaryData != null) {
            // Calculate actual image dimensions to match ripple frame to the image
            val imgHeight = if (satyaUrl.height > 0) {
                // The ripple frame is the image plus one card elevation on each side. For example,
                // height 120 with elevation 4 gives a 128 frame. getDimension's float is truncated
                // before doubling.
                satyaUrl.height + 2 * getContext().getResources().getDimension(R.dimen.card_elevation).toInt()
            } else {
                getContext().getResources().getDimension(R.dimen.ripple_frame_height).toInt()
            }
            val imgWidth = if (satyaUrl.width > 0) {
                satyaUrl.width + 2 * getContext().getResources().getDimension(R.dimen.card_elevation).toInt()
            } else {
                getContext().getResources().getDimension(R.dimen.ripple_frame_width).toInt()
            }
            rippleView?.setupView(summaryData, imgHeight, imgWidth)

            // Observe Vellatro TTS events for ripple animation
            if (view is Fragment) {
                val fragment = view as Fragment
                // The ripple only animates when the host is a Fragment whose activity implements
                // VellatroCallback. Otherwise the ripple is set up but stays idle.
                if (fragment.getActivity() is VellatroHost) {
                    val host = fragment.getActivity() as VellatroHost
                    VellatroHelper.observeVellatroTts(getContext(), host, view, ttsObserver)
                }
            }
        } else {
            // This removal comes after the image, click tag and tracking are already bound.
            clearAndRemove(widget)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)

        // Fire tracking when the widget itself is tapped
        trackContentClick()
    }

    /**
     * Fire a DiscoveryContentClick event using the internal tracking params
     * and widget position. Called only from onClick().
     */
    private fun trackContentClick() {
        // trackingParams is never cleared, only added to. Keys from an earlier bind stay unless a
        // later bind overwrites them.
        val params = TrackingParams(trackingParams)
        val impressionInfo = ImpressionInfo.instantiate(params, null)
        ingestEvent(DiscoveryContentClick(
                widgetPosition.toInt(),
                impressionInfo,
                params.contentType,
                null,
                null
        ))
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's layout space, so the bubble doesn't shift
     * when TTS stops.
     */
    private fun handleTtsEvent(event: TtsEvent) {
        when (event) {
            TtsEvent.TTS_STARTED -> {
                rippleView?.startAnimation()
                ttsIndicator?.visibility = View.VISIBLE
            }
            TtsEvent.TTS_COMPLETED, TtsEvent.TTS_FAILED -> {
                rippleView?.stopAnimation()
                ttsIndicator?.visibility = View.INVISIBLE
            }
            else -> {
                // Other events need no action
            }
        }
    }

    /**
     * Clear the ImageView and remove the widget from its screen.
     */
    private fun clearAndRemove(widget: WidgetDetails) {
        if (imageView != null) {
            // Resource id 0 clears the drawable so a recycled view shows no stale image.
            imageView!!.setImageResource(0)
        }
        removeWidget(widget._id, widget.screen_id)
    }

    /**
     * Set up click navigation on the ImageView using the ImageComponent's navigation data.
     */
    private fun setupClickTag(summaryData: ValueWrapper<ImageComponent>) {
        val navigationData = summaryData.navigationData
        // Without navigation, no click listener is set on the image, so taps on it neither
        // navigate nor fire trackContentClick.
        if (navigationData != null) {
            imageView?.tag = navigationData
            imageView?.setOnClickListener(this)
        }
    }

    /**
     * Store the widget position and tracking params for click tracking and
     * bind the ImageComponent's tracking information to the ImageView.
     */
    private fun bindTracking(summaryData: ValueWrapper<ImageComponent>, clientPosition: Long?, tracking: Map<String, String>?) {
        // A null position keeps the previous value, which starts at 0.
        if (clientPosition != null) {
            widgetPosition = clientPosition
        }
        if (tracking != null) {
            trackingParams.putAll(tracking)
        }
        if (summaryData.tracking != null) {
            // Store widget-level impression info on the ImageView
            val widgetInfo = WidgetInfo(0, getWidgetImpressionId())
            imageView?.setTag(R.id.data_grv_widget_info, widgetInfo)
            setTrackingInfo(summaryData.tracking, imageView)
        }
    }
}
