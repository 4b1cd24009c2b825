/*
 * Side-by-side two-card OMU widget built on TwoCardOmuBaseWidget. createView inflates a
 * LinearLayout, sets up the title, and builds both card holders with the same pixel height and
 * width from dimension resources. Each holder's root click goes to this widget. bindData reads the
 * item list from the widget record and binds both cards only when there are at least two items.
 * Otherwise it removes the widget.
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

class TwoCardOmuWidget : TwoCardOmuBaseWidget() {
    public override fun bindData(
        widget: WidgetDetails,
        widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        // The base bind runs before the list check, so its work happens even when the widget is
        // then removed.
        super.bindData(widget, widgetPageInfo, parentCallback)
        val omuItemsList: List<ValueWrapper<BaseComponent>>? = getWidgetDataList(widget)
        val header: ValueWrapper<WidgetHeader>? = widget.widget_header
        // validateData checked the entity earlier, but this list is re-read from the widget
        // record, so the size is checked again before the unchecked indexing in bindDataIntoView.
        if (omuItemsList != null && omuItemsList.size >= REQUIRED_SIZE) {
            bindDataIntoView(widget, parentCallback, omuItemsList, header)
        } else {
            removeRootWidget(widget)
        }
    }

    override fun createView(parent: ViewGroup): View {
        val context: Context = parent.getContext()
        // The cast to LinearLayout requires the layout's root element to be a LinearLayout, or a
        // ClassCastException is thrown.
        val layout = LayoutInflater.from(context).inflate(R.layout.two_card_omu_widget_layout, parent, false) as LinearLayout
        this.rootView = layout
        setUpTitle(layout)
        // Both cards share this height and the width below, each read in pixels and truncated to
        // Int.
        val height: Int =
            context.getResources().getDimension(R.dimen.two_card_omu_card_height).toInt()
        val width: Int =
            context.getResources().getDimension(R.dimen.triple_item_widget_first_padding).toInt()
        this.leftBigCard =
            OmuViewHolder(layout.findViewById<LinearLayout>(R.id.left_big_card), height, width)
        this.rightBigCard =
            OmuViewHolder(layout.findViewById<LinearLayout>(R.id.right_big_card), height, width)
        // Clicks on either card's root are handled by this widget.
        this.leftBigCard?.setRootClickListener(this)
        this.rightBigCard?.setRootClickListener(this)
        return layout
    }
}
