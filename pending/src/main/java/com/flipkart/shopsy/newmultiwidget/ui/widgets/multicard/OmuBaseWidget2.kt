/*
 * Provides shared helpers for the multi-card widgets: filling one card holder from a product item,
 * painting a top-to-bottom two-color gradient on a view, and hiding and removing a widget that
 * cannot be shown. Subclasses call fillDataInCard for each card during bind and then one of the
 * color helpers, which all end in setBackGroundColor and createGradientDrawable.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import com.flipkart.shopsy.R
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.ColorUtils
import com.flipkart.shopsy.utils.drawable.DrawableUtils
import app.model4.BaseModel
import app.model4.Product
import wrapper.ValueWrapper
import app.database.WidgetDetails as WidgetModel

open class OmuBaseWidget2 : BaseWidget() {

    private fun createGradientDrawable(startColor: Int, endColor: Int): GradientDrawable {
        val gradientDrawable =
            DrawableUtils.getDrawable(context, R.drawable.grad) as GradientDrawable
        // mutate() gives this drawable its own state, so setting the orientation and colors does
        // not change other drawables loaded from the same resource.
        gradientDrawable.mutate()
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.colors = intArrayOf(startColor, endColor)
        return gradientDrawable
    }

    protected fun handleBackgroundColors(widget: WidgetModel, view: View?) {
        val widgetAttribute = widget.widget_attributes
        val startColor = widgetAttribute?.gradientStartColor
        val endColor = widgetAttribute?.gradientEndColor
        setBackGroundColor(startColor, endColor, view)
    }

    /**
     * Example: (A, B) paints A to B, and (A, empty) paints A at both ends; (empty, anything) hides
     * the bottom divider and paints the default color at both ends, ignoring color2.
     */
    protected fun setBackGroundColor(color1: String?, color2: String?, view: View?) {
        var startColor = DrawableUtils.getColor(context, R.color.color_af3599)
        val endColor: Int
        if (!TextUtils.isEmpty(color1)) {
            startColor = ColorUtils.parseColor(color1)
            if (!TextUtils.isEmpty(color2)) {
                endColor = ColorUtils.parseColor(color2)
            } else {
                endColor = startColor
            }
        } else {
            bottomDivider?.visibility = View.GONE
            endColor = startColor
        }
        view?.let { DrawableUtils.setBackground(it, createGradientDrawable(startColor, endColor)) }
    }

    protected fun fillDataInCard(parentCallback: WidgetHost, card: OmuItemHolder?, renderableWidgetItem: ValueWrapper<BaseModel>, index: Int) {
        val q = renderableWidgetItem.value
        // Non-Product values and a null card are ignored, so that card keeps whatever it showed
        // before.
        if (q is Product && card != null) {
            val action = renderableWidgetItem.action
            card.setParentBackground()
            card.rootLayout.tag = action
            val title = if (q.title != null) q.title else ""
            card.setTitle(title)
            val offer = if (q.offer != null) q.offer else ""
            card.setOffer(offer)
            card.bindImage(q, parentCallback)
            val soldOutText = q.availability?.soldOutText ?: ""
            // Sold-out state is set only when sold-out text exists, and a null soldOut flag counts
            // as false.
            if (!TextUtils.isEmpty(soldOutText)) {
                val isSoldOut = if (q.availability?.soldOut != null) q.availability?.soldOut!! else false
                card.setIsSoldOut( isSoldOut, soldOutText)
            }
            card.setImageTag(q.images, parentCallback)
            // The impression carries the index the caller passed, which the four-card grid sets to
            // the item's list position.
            card.sendContentImpressionEvent(this,renderableWidgetItem,index)
        }
    }
    protected fun removeRootWidget(widget: WidgetModel) {
        rootView?.visibility = View.GONE
        removeWidget(widget._id, widget.screen_id)
    }

}
