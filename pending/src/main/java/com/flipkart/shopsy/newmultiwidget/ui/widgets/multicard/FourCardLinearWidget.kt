/*
 * Fills four product cards from the first four items of the widget's data list, or hides and
 * removes the widget when fewer are present. createView inflates the layout and appends one
 * OmuItemHolder for each of the container's children 0 to 3 to the inherited cardHolderList.
 * bindData then reads those holders by index, so createView must run before bindData. The title,
 * gradient background and margin are set only after the cards are filled.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.gridlayout.widget.GridLayout
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import app.database.WidgetDetails as WidgetModel

class FourCardLinearWidget : FourCardBaseWidget() {

    public override fun bindData(widget: WidgetModel, widgetPageInfo: WidgetPageInfo,parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo,parentCallback)
        val renderableWidgetItemList = getWidgetDataList<app.model4.BaseModel>(widget)
        val title = widget.widget_header
        val widgetLayout = widget.layout_details
        // Four items fill the four cards; otherwise the widget is hidden and removed.
        if (renderableWidgetItemList != null && renderableWidgetItemList.size >= 4) {
            // Items past the fourth are ignored, and holder i is the one createView appended for
            // container child i.
            for (i in 0..3) {
                val card = cardHolderList[i]
                val item = renderableWidgetItemList[i]
                fillDataInCard(parentCallback,card, item, i)
            }
            bindDataToTitle(title,widget.widget_attributes,parentCallback)
            // Unlike the grid variant, the colors come from the gradient start and end attributes.
            handleBackgroundColors(widget,leftView)
            // The margin goes on the whole rootView, and unlike the grid variant no elevation is
            // set.
            setWidgetMargin(widgetLayout, rootView)

        } else {
            removeRootWidget(widget)
        }
    }

    public override fun createView(parent: ViewGroup): View {
        super.createView(parent)
        val context = parent.context
        rootView = LayoutInflater.from(context).inflate(R.layout.omu_og_four_card_linear_layout, parent, false) as LinearLayout
        rootView?.let { setUpTitle(it) }
        leftView = rootView?.findViewById(R.id.background)
        // The container is looked up directly on rootView, not inside a separate card view.
        val linearLayoutParent = rootView?.findViewById<GridLayout>(R.id.card_holder_container)
        val cardWidth = context.resources.getDimension(R.dimen.og_widget_four_card_linear_card_width).toInt()
        val cardHeight = context.resources.getDimension(R.dimen.og_widget_four_card_linear_card_height).toInt()
        for (i in 0..3) {
            val linearLayoutChild = linearLayoutParent?.getChildAt(i)
            // Unchecked cast: the layout must have four LinearLayout children at indexes 0 to 3,
            // or this throws.
            val viewHolder = OmuItemHolder(linearLayoutChild as LinearLayout, cardWidth, cardHeight)

            viewHolder.setClickListener(this)
            // Holders stay in the shared list, which FourCardBaseWidget walks in onViewRecycled.
            cardHolderList.add(viewHolder)
        }

        return rootView as View
    }
}
