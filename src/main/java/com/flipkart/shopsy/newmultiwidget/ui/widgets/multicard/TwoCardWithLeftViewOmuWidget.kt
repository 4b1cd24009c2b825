/*
 * Two-card OMU widget with an extra left view, built on TwoCardOmuBaseWidget. createView inflates
 * the layout, sets up the title, builds both card holders with the same pixel height and width,
 * caches leftView and routes card clicks to this widget. bindData reads the item list from the
 * widget record, and with at least two items it binds both cards. It then passes the widget and
 * leftView to handleBackgroundColors and applies the layout margin to the root. With fewer items
 * or no list, it removes the widget instead.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import com.flipkart.shopsy.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.database.WidgetDetails
import app.ui.BaseComponent
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost

open class TwoCardWithLeftViewOmuWidget : TwoCardOmuBaseWidget() {
    public override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        // The base bind runs first, even when the widget is removed below.
        super.bindData(widget, widgetPageInfo, parentCallback)
        val omuItemsList: List<ValueWrapper<BaseComponent>>? = getWidgetDataList(widget)
        val header: ValueWrapper<WidgetHeader>? = widget.widget_header
        val layoutDetails = widget.layout_details
        // The size is checked again here because bindDataIntoView indexes 0 and 1 unchecked.
        if (omuItemsList != null && omuItemsList.size >= REQUIRED_SIZE) {
            bindDataIntoView(widget, parentCallback, omuItemsList, header)
            // Runs after the cards are bound, and receives leftView, which stays null if the
            // layout lacks the leftView id.
            handleBackgroundColors(widget, this.leftView)
            // Margins are applied last, after bindDataIntoView has already applied the layout
            // details.
            setWidgetMargin(layoutDetails, this.rootView)
        } else {
            removeRootWidget(widget)
        }
    }

    override fun createView(parent: ViewGroup): View {
        val context: Context = parent.getContext()
        // attachToRoot is false, so the parent only supplies layout params.
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.two_card_with_left_view_omu_widget,
            parent, false
        )
        this.rootView = rootView
        setUpTitle(rootView)
        // Both cards share this height and the width below, each read in pixels and truncated to
        // Int.
        val height: Int =
            context.getResources().getDimension(R.dimen.two_card_omu_card_height).toInt()
        val width: Int =
            context.getResources().getDimension(R.dimen.triple_item_widget_first_padding).toInt()
        this.leftBigCard =
            OmuViewHolder(rootView.findViewById<LinearLayout>(R.id.left_big_card), height, width)
        this.rightBigCard =
            OmuViewHolder(rootView.findViewById<LinearLayout>(R.id.right_big_card), height, width)
        // Cached so bindData can hand it to handleBackgroundColors.
        this.leftView = rootView.findViewById(R.id.leftView)
        this.leftBigCard?.setRootClickListener(this)
        this.rightBigCard?.setRootClickListener(this)
        return rootView
    }
}
