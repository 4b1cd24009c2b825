/*
 * Shows four product cards from one layout, using the same holder-per-card setup as the grid
 * widget. It has its own card size, no elevation and no grid background. Its background colors are
 * read through handleBackgroundColors, which takes them from the attributes' text and tooltip
 * fields.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import app.database.WidgetDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.gridlayout.widget.GridLayout

import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost

class LinearCardsWidget : GridCardsBaseWidget() {
    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        val widgetDataList = getWidgetDataList<app.ui.BaseComponent>(widget)
        val header = widget.widget_header
        val layoutDetails = widget.layout_details
        // A null list or fewer than four items hides and removes the widget, and any items beyond
        // four are never shown.
        if (widgetDataList == null || widgetDataList.size < 4) {
            removeRootWidget(widget)
            return
        }
        for (i in 0..3) {
            val cardHolder = cardHolderList[i]
            fillDataInCard(parentCallback, cardHolder, widgetDataList[i], i)
        }

        bindDataToTitle(header, widget.widget_attributes, parentCallback)
        handleBackgroundColors(widget, leftView)
        setWidgetMargin(layoutDetails, rootView)
    }

    override fun createView(parent: ViewGroup): View {
        super.createView(parent)
        val recyclerParentContext = parent.context
        val layoutInflater = LayoutInflater.from(recyclerParentContext)
        rootView = layoutInflater.inflate(R.layout.product_page_1s4_cards_linear, parent, false) as LinearLayout
        setUpTitle(rootView!!)
        leftView = rootView!!.findViewById(R.id.omu_left_view)
        val grid: GridLayout = rootView!!.findViewById(R.id.grid)

        val cardWidth = recyclerParentContext.resources.getDimension(R.dimen.product_page_linear_card_width).toInt()
        val cardHeight = recyclerParentContext.resources.getDimension(R.dimen.product_page_linear_card).toInt()

        for (i in 0..3) {
            // Unlike in the grid widget, this cast requires each of the first four grid children
            // to be a LinearLayout and throws otherwise.
            val card = grid.getChildAt(i) as LinearLayout
            val cardHolder = OmuViewHolder(card, cardWidth, cardHeight)
            cardHolder.setRootClickListener(this)
            cardHolderList.add(cardHolder)
        }
        return rootView!!
    }
}
