/*
 * Renders an in-app update card whose message, icon, buttons and progress bars follow the status
 * string in DownloadStatus. createView inflates the view and wires both buttons, and it must run
 * first, since every show method returns early while rootView is null. bindData casts the data,
 * tags the buttons with their navigation data, dispatches through updateViewForStatus to one show
 * method, then records the status in previousStatus. Most show methods rebuild the layout only
 * when the status differs from previousStatus, so repeated binds with the same status refresh just
 * progress or message text.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets

import com.flipkart.shopsy.R
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.database.WidgetDetails
import app.response.DownloadStatus
import app.cart.model.NavigationData
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.sync.DynamicButton
import com.flipkart.shopsy.utils.TrackingParams
import com.flipkart.shopsy.viewtracking.ConstraintLayoutViewTracker

/**
 * Shows in-app update status. Layout, icon, buttons and message switch on the status name in
 * DownloadStatus.
 */
class InAppUpdateWidget : BaseWidget() {

    private var widgetModel: WidgetDetails? = null
    private var inAppUpdateData: DownloadStatus? = null
    /**
     * Starts as TRIGGERED, so on the first bind any other status counts as a change and gets its
     * full layout setup.
     */
    private var previousStatus: String? = "TRIGGERED"
    /**
     * Shared by both layout helpers; each call clones the constraints from a layout resource and
     * applies them to the container, replacing the previous positions.
     */
    private val constraintSet = ConstraintSet()

    private fun applyProgressLayout(view: View) {
        constraintSet.clone(view.context, R.layout.in_app_update_widget_progress)
        constraintSet.applyTo(view.findViewById<ConstraintLayoutViewTracker>(ViewIds.container))
    }

    private fun applyDefaultLayout(view: View) {
        constraintSet.clone(view.context, R.layout.in_app_update_widget)
        constraintSet.applyTo(view.findViewById<ConstraintLayoutViewTracker>(ViewIds.container))
    }

    /**
     * Changes views only on the first bind with this status; later binds with the same status
     * leave the view as it is.
     */
    private fun showDownloadedState() {
        val view = rootView ?: return
        if (hasStatusChanged()) {
            applyProgressLayout(view)
            view.findViewById<ProgressBar>(ViewIds.progress_bar_determinate).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.image_icon).also { imageView ->
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.in_app_update_icon_available))
                imageView.visibility = View.VISIBLE
            }
            view.findViewById<DynamicButton>(ViewIds.button_update_now).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.text_message).text =
                view.getContext().getString(R.string.in_app_update_available_message)

            view.findViewById<DynamicButton>(ViewIds.button_update_now).text = view.context.getString(
                R.string.in_app_update_now
            )
            view.findViewById<ImageView>(ViewIds.image_icon).visibility = View.VISIBLE
        }
    }

    private fun showDownloadingProgress() {
        val view = rootView ?: return
        if (hasStatusChanged()) {
            applyProgressLayout(view)
            view.findViewById<TextView>(ViewIds.text_message).text =
                view.getContext().getString(R.string.in_app_update_downloading_message)
        }
        // Progress is refreshed on every bind, not only when the status changes.
        val progressBar = view.findViewById<ProgressBar>(ViewIds.progress_bar_determinate)
        inAppUpdateData?.let {
            // Skipped when totalBytesToDownload is 0, which would give an infinite ratio. For example, 30 and
            // 120 give 25.
            if (it.totalBytesToDownload != 0L) {
                // Converting to Float before dividing keeps the fraction; Long division of 30 by
                // 120 would give 0.
                val progress = (it.bytesDownloaded.toFloat() / it.totalBytesToDownload * 100).toInt()
                // Animates from the bar's current value to the new one over 200 ms.
                val progressBarAnimation = ObjectAnimator.ofInt(progressBar, "progress", progress).setDuration(200L)
                progressBarAnimation.start()
            }
        }
    }

    /**
     * Used for both CANCELLED and FAILED.
     */
    private fun showFailedState() {
        val view = rootView ?: return
        if (hasStatusChanged()) {
            applyProgressLayout(view)
            view.findViewById<ProgressBar>(ViewIds.progress_bar_determinate).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.text_message).text =
                view.getContext().getText(R.string.in_app_update_downloaded_message)
            view.findViewById<ImageView>(ViewIds.image_icon).also { imageView ->
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.in_app_update_icon_downloaded))
                imageView.visibility = View.VISIBLE
            }
            view.findViewById<DynamicButton>(ViewIds.button_update_now).also { button ->
                button.visibility = View.VISIBLE
                button.text = button.context.getString(R.string.in_app_update_install)
            }
        }
    }

    private fun showPendingState() {
        val view = rootView ?: return
        if (hasStatusChanged()) {
            applyProgressLayout(view)
            // Make the determinate progress bar GONE and the indeterminate VISIBLE
            view.findViewById<ProgressBar>(ViewIds.progress_bar_determinate).visibility = View.GONE
            view.findViewById<ProgressBar>(ViewIds.progress_bar_indeterminate).visibility = View.VISIBLE
        }
        // Set on every bind, outside the status-change check.
        view.findViewById<TextView>(ViewIds.text_message).text =
            view.getContext().getString(R.string.in_app_update_message)
    }

    /**
     * Runs without the status-change check, so every TRIGGERED bind reapplies the default layout
     * and resets visibility and texts.
     */
    private fun showTriggeredState() {
        val view = rootView ?: return
        applyDefaultLayout(view)
        View.GONE.also {
            view.findViewById<ImageView>(ViewIds.image_icon).visibility = it
            view.findViewById<ProgressBar>(ViewIds.progress_bar_determinate).visibility = it
        }
        view.findViewById<DynamicButton>(ViewIds.button_update_now).apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.in_app_update_button_text)
        }
        view.findViewById<Button>(ViewIds.button_update_later).apply {
            visibility = View.VISIBLE
            text = context.getString(R.string.in_app_update_later)
        }

        view.findViewById<TextView>(ViewIds.text_message).apply {
            val text = context.getString(R.string.in_app_update_message_text)
            visibility = View.VISIBLE
            this.text = text
        }

    }

    /**
     * Logs the click, then passes the view, whose tag holds the navigation data set in bindData,
     * to BaseWidget's click handling.
     */
    private fun onUpdateNowClick(view: View) {
        trackClick(view)
        super.onClick(view)
    }

    private fun onUpdateLaterClick(view: View) {
        trackClick(view)
        super.onClick(view)
    }

    /**
     * Sends nothing when the tag is not NavigationData, for example null, or when the widget has
     * no position.
     */
    private fun trackClick(view: View) {
        (view.tag as? NavigationData)?.let { action ->
            val tracking = TrackingParams(action.headers)
            val impressionInfo = ImpressionInfo.instantiate(tracking, null)
            widgetModel?.widget_position?.let { widgetPosition ->
                DiscoveryContentClick(widgetPosition.toInt(), impressionInfo, tracking.contentType, null, null).also { trackableEvent ->
                    ingestEvent(trackableEvent)
                }
            }
        }
    }

    /**
     * With no data bound, a null status compares unequal to any non-null previousStatus and counts
     * as a change.
     */
    private fun hasStatusChanged(): Boolean {
        return inAppUpdateData?.updateStatus != previousStatus
    }

    /**
     * Any other status, or null, leaves the view untouched.
     */
    private fun updateViewForStatus() {
        when (inAppUpdateData?.updateStatus) {
            "DOWNLOADED" -> showDownloadedState()
            "CANCELLED", "FAILED" -> showFailedState()
            "PENDING" -> showPendingState()
            "DOWNLOADING" -> showDownloadingProgress()
            "TRIGGERED" -> showTriggeredState()
        }
    }

    override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        this.widgetModel = widget
        // Without data, nothing is bound and previousStatus keeps its old value.
        widget.data_?.data?.let {
            applyLayoutDetailsToWidget(widget.layout_details)
            // data must be an DownloadStatus. Any other type makes this cast throw.
            inAppUpdateData = it as DownloadStatus
            rootView?.apply {
                // These tags are what trackClick and the click handling read.
                findViewById<DynamicButton>(ViewIds.button_update_now).tag = inAppUpdateData?.positiveActionRC?.navigationData
                findViewById<Button>(ViewIds.button_update_later)?.apply {
                    tag = inAppUpdateData?.negativeActionRC?.navigationData
                }
            }
            updateViewForStatus()
            if (widget.widget_tracking != null) {
                setTrackingInfo(widget.widget_tracking, rootView)
            }
            // Must come after updateViewForStatus; recording the status earlier would make
            // hasStatusChanged false for every new status.
            previousStatus = inAppUpdateData?.updateStatus
        }
    }

    override fun createView(parent: ViewGroup): View {
        // Inflates the default layout once and wires both listeners; the rootView set here is the
        // view every show method edits.
        return LayoutInflater.from(parent.context).inflate(R.layout.in_app_update_widget, parent, false).apply {

            findViewById<DynamicButton>(ViewIds.button_update_now).setOnClickListener {
                onUpdateNowClick(it)
            }
            findViewById<Button>(ViewIds.button_update_later).setOnClickListener {
                onUpdateLaterClick(it)
            }
            this@InAppUpdateWidget.rootView = this
        }
    }
}
