/*
 * Shows four product cards in a grid, with a gradient area on the left. createView inflates the
 * layout, wraps each LinearLayout among the grid's first four children in an OmuViewHolder, and
 * gives the grid a PlusDrawable background. bindData then fills those holders from the first four
 * data items, binds the title, and applies the background colors, margin and card elevation.
 * Background colors here come from the attributes' kind and url fields rather than from
 * handleBackgroundColors.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import app.cart.model.ProductPageData
import app.database.WidgetDetails
import app.model4.WidgetHeader
import wrapper.ValueWrapper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.gridlayout.widget.GridLayout

import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.drawable.DrawableHelper
import com.flipkart.shopsy.utils.drawable.PlusDrawable

class GridCardsWidget : GridCardsBaseWidget() {

    private fun applyBackgroundColors(widgetLayout: ProductPageData?, header: ValueWrapper<WidgetHeader>?) {
        // kind is the gradient's start color and url is its end color, and both are passed to
        // setBackGroundColor as color strings.
        val icon = widgetLayout?.kind
        var bg = widgetLayout?.url
        // a header image gets a plain background instead of a gradient
        if (header?.value?.image != null) {
            bg = icon
        }
        setBackGroundColor(icon, bg, leftView)
    }

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        val widgetDataList = getWidgetDataList<app.ui.BaseComponent>(widget)
        val header: ValueWrapper<WidgetHeader>? = widget.widget_header
        val layoutDetails = widget.layout_details

        // Four items is the minimum; with five or more, only the first four are shown.
        if (widgetDataList == null || widgetDataList.size < 4) {
            rootView?.visibility = View.GONE
            removeWidget(widget._id, widget.screen_id)
            return
        }
        for (i in 0..3) {
            // This assumes createView added a holder for each of the four grid positions.
            val cardHolder = cardHolderList[i]
            val wdg = widgetDataList[i]
            fillDataInCard(parentCallback, cardHolder, wdg, i)
        }

        bindDataToTitle(header, widget.widget_attributes, parentCallback)
        applyBackgroundColors(widget.widget_attributes, widget.widget_header)

        setWidgetMargin(layoutDetails, rootView)
        // Elevation goes on the card container, while the margin goes on the whole root view.
        setWidgetElevation(layoutDetails, cardView)
    }

    override fun createView(parent: ViewGroup): View {
        super.createView(parent)
        val recyclerParentContext = parent.context
        val layoutInflater = LayoutInflater.from(recyclerParentContext)
        rootView = layoutInflater.inflate(R.layout.product_page_1s4_cards, parent, false)
        setUpTitle(rootView!!)

        cardView = rootView!!.findViewById(R.id.cards)
        leftView = rootView!!.findViewById(R.id.omu_left_view)

        val grid: GridLayout? = cardView?.findViewById(R.id.grid)
        val cardWidth =
            recyclerParentContext.resources.getDimension(R.dimen.product_page_grid_card_width).toInt()
        val cardHeight =
            recyclerParentContext.resources.getDimension(R.dimen.product_page_grid_card_height).toInt()

        for (i in 0..3) {
            // getChildAt returns null past the last child, and the is-check then skips that
            // position just like any child that is not a LinearLayout.
            val card = grid?.getChildAt(i)
            if (card is LinearLayout) {
                val cardHolder = OmuViewHolder(card, cardWidth, cardHeight)
                cardHolder.setRootClickListener(this)
                cardHolderList.add(cardHolder)
            }
        }
        // This is drawn behind the grid's cards using the card shadow color and the grid corner
        // dimension.
        val plusDrawable = PlusDrawable(
            DrawableHelper.getColor(
                recyclerParentContext,
                R.color.card_shadow
            ),
            recyclerParentContext.resources.getDimension(R.dimen.grid_cards_corner_dimen)
        )
        grid?.background = plusDrawable
        return rootView!!
    }
}
