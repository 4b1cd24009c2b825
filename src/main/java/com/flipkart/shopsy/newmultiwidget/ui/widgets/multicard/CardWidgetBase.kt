/*
 * Supplies shared binding and background helpers for the multi-card widgets. fillDataInCard copies
 * one product item into a card holder. removeRootWidget hides the view and asks the host to drop
 * the widget when its data cannot be shown. setBackGroundColor turns one or two color strings into
 * a top-to-bottom gradient built by createGradientDrawable. handleBackgroundColors is a shortcut
 * that reads those two strings from the widget's attributes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import app.database.WidgetDetails
import app.ui.ProductData
import app.ui.BaseComponent
import wrapper.ValueWrapper

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View

import com.flipkart.shopsy.R
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.drawable.DrawableHelper
import com.flipkart.shopsy.utils.ColorUtils

open class CardWidgetBase : BaseWidget() {

    private fun createGradientDrawable(startColor: Int, endColor: Int) : GradientDrawable{
        val gradientDrawable = DrawableHelper.getDrawable(context, R.drawable.horizontal_line) as GradientDrawable
        // mutate gives this drawable its own state, so changing its orientation and colors does
        // not alter other drawables loaded from the same resource.
        gradientDrawable.mutate()
        gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        gradientDrawable.colors = intArrayOf(startColor, endColor)
        return gradientDrawable
    }

    protected fun fillDataInCard(parentCallback: WidgetHost,
        cardHolder: OmuViewHolder?,
        renderableWidgetItem: ValueWrapper<BaseComponent>,
        index: Int) {
        val displayDataModel = renderableWidgetItem.value
        // Items that are not ProductData, or a missing holder, leave the card untouched.
        if (displayDataModel is ProductData && cardHolder != null) {
            val navigationData = renderableWidgetItem.navigationData
            cardHolder.setParentBackground()
            // This stores the item's navigation data on the card root so it can be looked up
            // later.
            cardHolder.rootLayout.tag = navigationData

            val productTitle = if (displayDataModel.title == null) "" else displayDataModel.title
            cardHolder.setTitle(productTitle!!)
            val productOffer = if (displayDataModel.offerTitle == null) "" else displayDataModel.offerTitle
            cardHolder.setOffer(productOffer!!)
            cardHolder.bindImage(displayDataModel, parentCallback)
            // A null availability gives an empty token. A present availability can still give a
            // null token, which TextUtils.isEmpty also treats as empty.
            val transferToken = if (displayDataModel.availability == null) "" else displayDataModel.availability!!
                .token

            // The sold-out state is set only when a token is present, and it passes availability's
            // active flag along with that token.
            if (!TextUtils.isEmpty(transferToken)) {
                val soldOut = if (displayDataModel.availability == null) false else displayDataModel.availability!!
                    .active
                cardHolder.setIsSoldOut(soldOut, transferToken!!)
            }

            cardHolder.setImageTag(displayDataModel.image, parentCallback)
            cardHolder.sendContentImpressionEvent(this, renderableWidgetItem, index)
        }
    }

    protected fun handleBackgroundColors(widget: WidgetDetails, view: View?) {
        val icon = widget.widget_attributes?.text
        val bg = widget.widget_attributes?.tooltip
        setBackGroundColor(icon, bg, view)
    }

    protected fun removeRootWidget(widget: WidgetDetails) {
        // rootView may still be null if the view was never created, but the widget is removed
        // either way.
        if (rootView != null) {
            rootView!!.visibility = View.GONE
        }
        removeWidget(widget._id, widget.screen_id)
    }

    protected fun setBackGroundColor(icon: String?, bg: String?, view: View?) {
        // Both ends default to white, so with no color strings the view gets a flat white
        // gradient.
        var startColor = DrawableHelper.getColor(context, R.color.white)
        var endColor = startColor
        // For example, an icon of "#FF0000" with an empty bg makes both ends red, which is a solid
        // fill, while a bg of "#0000FF" makes it fade from red to blue. An empty icon ignores bg
        // entirely and hides backgroundView.
        if (!TextUtils.isEmpty(icon)) {
            startColor = ColorUtils.parseColor(icon)
            endColor = if (!TextUtils.isEmpty(bg)) {
                ColorUtils.parseColor(bg)
            } else {
                startColor
            }
        } else {
            if (backgroundView != null) {
                backgroundView!!.visibility = View.GONE
            }
        }
        if (view != null) {
            DrawableHelper.setBackground(view, createGradientDrawable(startColor, endColor))
        }
    }
}
