/*
 * Binds a three-card product row, with one big card and two small ones, and paints a gradient
 * behind its left area. createView inflates the layout and wraps the three card containers in
 * OmuViewHolder objects sized from dimension resources. It also makes this widget each card's
 * click listener. bindData then requires at least three data items and hands them, with the
 * header, to bindDataWithView before coloring leftView. createView must run before bindData,
 * because bindData reads leftView.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import app.database.WidgetDetails
import app.model4.WidgetHeader
import wrapper.ValueWrapper

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.view.LayoutInflater

import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost

class BigAndSmallCardsBgWidget : ThreeCardOmuWidget() {

    override fun bindData(widget: WidgetDetails, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        val widgetDataList = getWidgetDataList<app.ui.BaseComponent>(widget)
        val header: ValueWrapper<WidgetHeader>? = widget.widget_header
        // With no list or fewer than three items, the whole widget is hidden and dropped rather
        // than shown with empty cards. The return also skips the background step.
        if (widgetDataList == null || widgetDataList.size < 3) {
            removeRootWidget(widget)
            return
        }
        bindDataWithView(
            widget,
            parentCallback,
            widgetDataList,
            header
        )
        // This runs last, after the cards are bound. Its colors come from the widget attributes'
        // text and tooltip fields, as handled in setBackGroundColor.
        handleBackgroundColors(widget, leftView)
    }

    override fun createView(parent: ViewGroup): View {
        val context = parent.context
        rootView = LayoutInflater.from(context).inflate(R.layout.product_page_2s3_cards_change_bg, parent, false)
        setUpTitle(rootView!!)

        // getDimension yields pixels as a float and toInt truncates them, so 180.75 becomes 180.
        val bigCardWidth = context.resources.getDimension(R.dimen.product_page_cards_width).toInt()
        val bigCardHeight = context.resources.getDimension(R.dimen.product_page_big_cards_height).toInt()

        val smallCardWidth = context.resources.getDimension(R.dimen.product_page_small_card_width).toInt()
        val smallCardHeight = context.resources.getDimension(R.dimen.product_page_small_card_height).toInt()

        bigCard = (
            OmuViewHolder(
                rootView!!.findViewById<LinearLayout>(R.id.big_card),
                bigCardWidth,
                bigCardHeight
            )
        )

        smallCard1 = (
            OmuViewHolder(
                rootView!!.findViewById<LinearLayout>(R.id.small_card_1),
                smallCardWidth,
                smallCardHeight
            )
        )

        smallCard2 = (
            OmuViewHolder(
                rootView!!.findViewById<LinearLayout>(R.id.small_card_2),
                smallCardWidth,
                smallCardHeight
            )
        )

        leftView = rootView!!.findViewById(R.id.omu_left_view)
        bigCard?.setRootClickListener(this)
        smallCard1?.setRootClickListener(this)
        smallCard2?.setRootClickListener(this)
        return rootView!!
    }
}
