/*
 * Shows a widget made of a round image and a styled text callout, reads the callout aloud, and
 * sets analytics page data. createView has to run first: it inflates the layout and caches the
 * image and text views that bindData fills later. bindData gets a callout component only when the
 * widget data is a TabBlock whose tabs are a ValueWrapper. When that fails it returns right after
 * the base bind. Otherwise it applies layout details, binds the text and image, then calls speak
 * and the tracking code.
 */
package app.cyvalor

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.OmnitureTracker
import app.database.WidgetDetails
import app.imageload.LoadListener
import model2.TabBlock
import app.ui.CalloutComponentData
import app.ui.CalloutData
import app.ui.ImageComponent
import wrapper.ValueWrapper
import com.flipkart.shopsy.R
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ColorUtils
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.LocaleHelper
import androidx.core.content.ContextCompat
import java.util.UUID

/**
 * Impl for  voice based widget for Guided navigation.
 */
class GuidedNavigationWidget : BaseWidget() {
    private var imageView: ImageView? = null
    private var titleView: TextView? = null
    /**
     * Made once for each widget instance and passed to every speak call, so repeated binds of the
     * same widget reuse one id.
     */
    private var uuid = UUID.randomUUID().toString()


    /**
     * Runs only when widget_tracking is present. prop26 gets the page name, speech key, language
     * and the literal NA joined by commas, for example home,greet,en,NA. prop51 gets the type
     * followed by ,0.
     */
    private fun trackOmniture(widget: WidgetDetails, calloutComponent: CalloutComponentData) {
        widget.widget_tracking?.let {
            val language = LocaleHelper.getSelectedLanguage(context)
            val pageName = it["pageName"].toString()
            val type = it["type"].toString()

            if (!TextUtils.isEmpty(pageName)) {
                OmnitureTracker.setOmniturePageData(
                    "prop26",
                    pageName + "," + calloutComponent.speechKey + "," + language + "," + "NA"
                )
            }
            if (!TextUtils.isEmpty(type)) {
                OmnitureTracker.setOmniturePageData(
                    "prop51",
                    "$type,0"
                )
            }
        }


    }

    /**
     * Returns false when there is no view or no URL, and bindData then hides the image view. The
     * one dimension sets both the width and the height, and half of it is the corner radius, so
     * the square image is drawn as a circle.
     */
    private fun loadImage(
        imageComponent: ImageComponent?,
        imageView: ImageView?,
        parentCallback: WidgetHost
    ): Boolean {

        if (imageView == null) {
            return false
        }
        val imageUrl = imageComponent?.url
        if (imageUrl == null) {
            return false
        }
        var radius = context.resources.getDimension(R.dimen.radius_60dp).toInt()
        var listener = ImageUtils.getImageLoadListener(context)
        // Anything that is not a LoadListener becomes null, so the request gets either a
        // LoadListener or no listener.
        if (listener !is LoadListener) {
            listener = null

        }
        // The returned target is kept in imageTargets rather than dropped.
        imageTargets.add(
            parentCallback.satyabhamaBuilder.load(FkRukminiRequest(imageUrl))
                .override(
                    radius, radius
                ).withRoundedCorners(
                    context, radius / 2
                ).listener(listener).into(imageView)
        )

        return true
    }

    /**
     * Does nothing when the view is null. An empty textColor falls back to the bright gray
     * resource. A null size keeps the view's current size. A positive size is read as sp, so 14
     * gives 14sp. Zero or a negative size uses the default dimension in px, because getDimension
     * already returns pixels.
     */
    private fun bindCallout(calloutData: CalloutData, textView: TextView?) {
        textView ?: return
        textView.setTextColor(if (TextUtils.isEmpty(calloutData.textColor))  ContextCompat.getColor(context, R.color.colorBrightGray) else ColorUtils.parseColor(calloutData.textColor))
        val size = calloutData.textSize
        if (size != null) {
            if (size > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.default_text_size_1x))
            }
        }

        textView.text = calloutData.text
        textView.visibility = View.VISIBLE
    }

    override fun bindData(
        widget: WidgetDetails, widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        super.bindData(widget, widgetPageInfo, parentCallback)

        // Each step narrows by type and yields null on a mismatch, so the elvis return below ends
        // the bind for any other data shape.
        val data = widget.data_?.data
        val tabBlock = if (data is TabBlock) data else null
        val tabs = tabBlock?.tabs
        val vData = if (tabs is ValueWrapper<*>) tabs else null
        val calloutComponent =
            vData?.value
                ?: return

        // Layout details are applied only after a callout component was found.
        applyLayoutDetailsToWidget(widget.layout_details)

        val calloutData = calloutComponent.callout
        bindCallout(calloutData, titleView)

        if (!loadImage(calloutComponent.image, imageView, parentCallback)) {
            imageView?.visibility = View.GONE
        }

        speak(context, calloutComponent.speechKey, calloutComponent.callout.text, uuid)
        trackOmniture(widget, calloutComponent)
    }

    /**
     * Inflates without attaching to the parent (attachToRoot false) and keeps the image and text
     * views for bindData.
     */
    override fun createView(parent: ViewGroup): View? {
        super.createView(parent)
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_onboarding, parent, false)
        imageView = rootView?.findViewById(ViewIds.onboarding_image)
        titleView = rootView?.findViewById<CustomRobotoMediumTextView>(ViewIds.onboarding_text)
        return rootView
    }

}
