/*
 * Shows one large card and two small cards with no extra background painting. createView runs the
 * parent's createView first, inflates a layout whose root must be a LinearLayout, builds the three
 * holders and makes this widget their click listener. bindData fills the holders only when at
 * least three items are present and otherwise hides and removes the widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import app.database.WidgetDetails as WidgetModel

class ThreeCardWidget : ThreeCardBaseWidget() {

    public override fun bindData(widget: WidgetModel, widgetPageInfo: WidgetPageInfo,parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo,parentCallback)
        val renderableWidgetItemList = getWidgetDataList(widget)
        val title = widget.widget_header
        // Items beyond three do not prevent binding, while a null or shorter list removes the
        // widget.
        if (renderableWidgetItemList != null && renderableWidgetItemList.size >= 3) {
            bindDataWithView(widget,parentCallback,renderableWidgetItemList,title)
        } else {
           removeRootWidget(widget)
        }
    }

    public override fun createView(parent: ViewGroup): View {
        super.createView(parent)
        val context = parent.context
        // The cast throws if the layout's root is not a LinearLayout, so the layout and this code
        // must agree.
        rootView = LayoutInflater.from(context).inflate(R.layout.omu_og_three_card_linear_layout, parent, false) as LinearLayout
        setUpTitle(rootView as LinearLayout)
        val bigCardWidth = context.resources.getDimension(R.dimen.og_widget_large_card_width).toInt()
        val bigCardHeight = context.resources.getDimension(R.dimen.og_widget_large_card_height).toInt()
        val smallCardWidth = context.resources.getDimension(R.dimen.og_widget_small_card_width).toInt()
        val smallCardHeight = context.resources.getDimension(R.dimen.og_widget_small_card_height).toInt()
        bigCard = OmuItemHolder(rootView?.findViewById(R.id.three_card_large_card),bigCardWidth, bigCardHeight)
        // Both dimensions are non-null Ints, so these let chains always create the small holders.
        smallCard1 = smallCardWidth?.let { smallCardHeight?.let { it1 ->
            OmuItemHolder(rootView?.findViewById(R.id.three_card_small_card_1),
                it,
                it1
            )
        } }
        smallCard2 = smallCardWidth?.let { smallCardHeight?.let { it1 ->
            OmuItemHolder(rootView?.findViewById(R.id.three_card_small_card_2),
                it,
                it1
            )
        } }
        leftView = rootView?.findViewById(R.id.background)
        bigCard?.setClickListener(this)
        smallCard1?.setClickListener(this)
        smallCard2?.setClickListener(this)
        return rootView as LinearLayout
    }
}
