/*
 * Shows three cards and also paints a gradient behind them from the widget's gradient start and
 * end attributes. createView inflates the layout, builds one large and two small card holders at
 * their dimension sizes, and registers this widget as their click listener. bindData then fills
 * the holders when at least three items exist and otherwise hides and removes the widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import app.database.WidgetDetails as WidgetModel

class ThreeCardBackgroundWidget : ThreeCardBaseWidget() {

    public override fun bindData(widget: WidgetModel, widgetPageInfo: WidgetPageInfo,parentCallback: WidgetHost) {
        super.bindData(widget, widgetPageInfo,parentCallback)
        val renderableWidgetItemList = getWidgetDataList(widget)
        val title = widget.widget_header
        // Three items is the minimum, and the gradient is applied only after the cards are bound;
        // it is skipped when the widget is removed.
        if (renderableWidgetItemList != null && renderableWidgetItemList.size>=3) {
            bindDataWithView(widget,parentCallback,renderableWidgetItemList,title)
            handleBackgroundColors(widget,leftView)
        } else {
            removeRootWidget(widget)
        }
    }

    public override fun createView(parent: ViewGroup): View {
        val context = parent.context
        rootView = LayoutInflater.from(context).inflate(R.layout.omu_og_three_card_linear_background_layout, parent, false)
        setUpTitle(rootView)
        val bigCardWidth = context.resources.getDimension(R.dimen.og_widget_large_card_width).toInt()
        val bigCardHeight = context.resources.getDimension(R.dimen.og_widget_large_card_height).toInt()
        val smallCardWidth = context.resources.getDimension(R.dimen.og_widget_small_card_width).toInt()
        val smallCardHeight = context.resources.getDimension(R.dimen.og_widget_small_card_height).toInt()
        bigCard = OmuItemHolder(rootView?.findViewById(R.id.three_card_large_card),bigCardWidth, bigCardHeight)
        // Width and height are plain Ints here, so both let blocks always run and each small
        // holder gets the small card size.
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
        // This is the view on which bindData paints the gradient.
        leftView = rootView?.findViewById(R.id.background)
        bigCard?.setClickListener(this)
        smallCard1?.setClickListener(this)
        smallCard2?.setClickListener(this)
        return rootView as View
    }
}
