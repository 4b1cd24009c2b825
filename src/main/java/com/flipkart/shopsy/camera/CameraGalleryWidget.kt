/*
 * Shows a header and two image buttons, camera and gallery, built from a server-sent list section.
 * createView must run first so the view fields exist. bindData then parses the action model with
 * Gson, and only when that yields exactly two rows does it bind the header, fill both buttons,
 * record and emit one impression per button, and attach click listeners; otherwise it asks for the
 * widget to be removed. The two TrackingParams fields are shared by binding and the click
 * handlers, which read them when a click happens.
 */
package com.flipkart.shopsy.camera

import com.google.gson.JsonSyntaxException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.MultiWidgetCallback
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.DiscoveryEventUtils
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.TrackingParams
import app.database.WidgetDetails
import app.log.Logger2
import model2.ListSection
import app.response.ActionBindingData
import app.serialization.provider.JsonUtils2
import app.ui.DetailedRecord
import app.model4.WidgetHeader
import wrapper.ValueWrapper

class CameraGalleryWidget : BaseWidget() {
    /**
     * View references stay null until createView runs, and every use goes through a safe call, so
     * binding before createView puts nothing on screen but still parses, tracks and emits
     * impressions.
     */
    private var cameraButton: View? = null
    private var galleryButton: View? = null
    private var headerTitle: TextView? = null
    private var firstButtonLabel: TextView? = null
    private var secondButtonLabel: TextView? = null
    private var firstButtonImage: ImageView? = null
    private var secondButtonImage: ImageView? = null
    /**
     * Tracking for each button is replaced on every bind and read both by ingestImpressions and by
     * the click listeners at click time.
     */
    private var cameraImpressionData: TrackingParams? = null
    private var galleryImpressionData: TrackingParams? = null

    // Parses the widget's action model into the two-button list data.
    private fun parseWidgetData(widget: WidgetDetails): ListSection? {
        var listSection: ListSection? = null
        // Returns null when the payload cannot be cast to ActionBindingData or the JSON is
        // malformed; both are logged, and bindData treats null as a reason to remove the widget.
        // Only these two exception types are caught; any other propagates.
        try {
            val responseDataEvent = widget.data_
            val actionModel = (responseDataEvent?.data as ActionBindingData).actionModel
            val modelParser = JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).gson
            listSection = modelParser.fromJson(actionModel, ListSection::class.java)
        } catch (e: JsonSyntaxException) {
            Logger2.printStackTrace(e)
        } catch (e: ClassCastException) {
            Logger2.printStackTrace(e)
        }
        return listSection
    }

    /**
     * Emits an impression for a button only when both its impressionId and contentType are set,
     * and ImpressionInfo carries just the id. This runs on every bind, so rebinding the same data
     * emits again.
     */
    private fun ingestImpressions() {
        cameraImpressionData?.let {
            val impressionId = it.impressionId
            val contentType = it.contentType
            if (impressionId != null && contentType != null) {
                val impressionInfo = ImpressionInfo(impressionId, null, null)
                ingestEvent(DiscoveryEventUtils.getImpressionEvent(impressionInfo, contentType))
            }
        }
        galleryImpressionData?.let {
            val impressionId = it.impressionId
            val contentType = it.contentType
            if (impressionId != null && contentType != null) {
                val impressionInfo = ImpressionInfo(impressionId, null, null)
                ingestEvent(DiscoveryEventUtils.getImpressionEvent(impressionInfo, contentType))
            }
        }
    }

    private fun bindButtons(buttonRowValues: List<ValueWrapper<DetailedRecord>>) {
        // Row 0 is always treated as the camera button and row 1 as the gallery button; bindData
        // only calls this with exactly two rows, so both indexes exist.
        val cameraButtonWrapper = buttonRowValues[0]
        val galleryButtonWrapper = buttonRowValues[1]

        val cameraButtonRecord = cameraButtonWrapper.value
        val galleryButtonRecord = galleryButtonWrapper.value

        firstButtonLabel?.text = cameraButtonRecord?.title
        secondButtonLabel?.text = galleryButtonRecord?.title

        // Stored on each bind, so a later click reports the tracking from the most recent bind.
        cameraImpressionData = TrackingParams(cameraButtonWrapper.tracking)
        galleryImpressionData = TrackingParams(galleryButtonWrapper.tracking)


        ingestImpressions()

        val resources = context.resources
        // The image is requested square, sized by the banner_image_size dimension; with no
        // resources both sides fall back to 0.
        val widthPx = if (resources != null) resources.getDimension(R.dimen.banner_image_size).toInt() else 0
        val heightPx = widthPx

        // An image is loaded only when a URL could be built; otherwise the ImageView is left
        // untouched.
        var cameraRukminObject = ImageUtils.getRukminiUrl(cameraButtonRecord?.image?.url, widthPx, heightPx)
        cameraRukminObject?.let {
            ImageUtils.loadImage(context, it, firstButtonImage)
        }

        var galleryRukminObject = ImageUtils.getRukminiUrl(galleryButtonRecord?.image?.url, widthPx, heightPx)
        galleryRukminObject?.let {
            ImageUtils.loadImage(context, it, secondButtonImage)
        }
    }

    private fun attachClickListeners() {
        // If the holder does not implement MultiWidgetCallback, no listeners are set, and any
        // listeners from an earlier bind stay in place.
        val callback = widgetDataHolder as? MultiWidgetCallback ?: return

        cameraButton?.setOnClickListener { view: View? ->
            callback.onCameraButtonClick(cameraImpressionData?.impressionId, cameraImpressionData?.contentType)
        }

        galleryButton?.setOnClickListener { view: View? ->
            callback.onGalleryButtonClick(galleryImpressionData?.impressionId, galleryImpressionData?.contentType)
        }
    }

    private fun bindHeader(header: ValueWrapper<WidgetHeader>?) {
        val title = header?.value?.title?.text

        // The header shows only when a title text exists; otherwise GONE hides it so it takes no
        // space.
        if (title != null) {
            headerTitle?.text = title
            headerTitle?.visibility = View.VISIBLE
        } else {
            headerTitle?.visibility = View.GONE
        }
    }

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)

        val listSection = parseWidgetData(widget)
        // A failed parse, or any row count other than two, removes the widget by its id and screen
        // id, and nothing is bound.
        if (listSection != null && listSection.rows.size == 2) {
            bindHeader(widget.widget_header)
            val rows = listSection.rows
            bindButtons(rows)
            attachClickListeners()
        } else {
            removeWidget(widget._id, widget.screen_id)
        }
    }

    override fun createView(parent: ViewGroup): View {
        // Inflated without attaching to the parent, which is left to add the returned view;
        // rootView is set for BaseWidget.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.camera_gallery_item, parent, false)
        rootView = view

        cameraButton = view.findViewById(R.id.camera_button)
        galleryButton = view.findViewById(R.id.gallery_button)
        headerTitle = view.findViewById(R.id.headerTitle)
        firstButtonLabel = view.findViewById(R.id.first_name)
        secondButtonLabel = view.findViewById(R.id.second_name)
        firstButtonImage = view.findViewById(R.id.first_image)
        secondButtonImage = view.findViewById(R.id.second_image)

        return view
    }
}
