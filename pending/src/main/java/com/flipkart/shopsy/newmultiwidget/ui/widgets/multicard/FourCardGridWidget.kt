/*
 * Shows four product cards in a grid with a gradient background behind them. createView inflates
 * the layout, wraps each of the first four LinearLayout cells of the grid in an OmuItemHolder, and
 * gives the grid a white rounded background. bindData must run after createView, because it fills
 * holders 0 to 3 with the first four items and then sets the title, gradient, margin and
 * elevation. A widget with fewer than four items is hidden and removed instead.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.gridlayout.widget.GridLayout
import app.cart.model.ProductPageData
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.utils.drawable.DrawableUtils
import com.flipkart.shopsy.utils.drawable.RoundedGradientDrawable
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import app.database.WidgetDetails as WidgetModel

class FourCardGridWidget : FourCardBaseWidget() {

    public override fun bindData(widget: WidgetModel, widgetPageInfo: WidgetPageInfo, parentCallback: WidgetHost) {
        super.bindData(widget,widgetPageInfo,parentCallback)
        val renderableWidgetItemList = getWidgetDataList<app.model4.BaseModel>(widget)
        val title = widget.widget_header
        val widgetLayout = widget.layout_details
        // A list of five or more items still passes, but only the first four are drawn.
        if (renderableWidgetItemList == null || renderableWidgetItemList.size < 4) {
            rootView?.visibility = View.GONE
            removeWidget(widget._id, widget.screen_id)
        } else {
            // This needs four holders in cardHolderList from createView, or the index lookup
            // fails.
            for (i in 0 until 4) {
                val card = cardHolderList[i]
                val item = renderableWidgetItemList[i]
                fillDataInCard(parentCallback, card, item, i)
            }

            bindDataToTitle(title,widget.widget_attributes,parentCallback)
            resolveBackgroundColors(widget.widget_attributes,widget.widget_header)
            setWidgetMargin(widgetLayout, rootView)
            setWidgetElevation(widgetLayout, cardView)
        }
    }

    // With a header title the gradient uses the primary color on both ends.
    private fun resolveBackgroundColors(widgetModel: ProductPageData?, title: ValueWrapper<WidgetHeader>?){
        val primaryColor = widgetModel?.primaryColor
        val secondaryColor = widgetModel?.secondaryColor
        // Example: with no header title, primary goes at the top and secondary at the bottom; if
        // primary is empty, setBackGroundColor uses its default color for both ends.
        val startColor = if(title?.value?.title==null){
            secondaryColor
        } else{
            widgetModel?.primaryColor
        }
        setBackGroundColor(primaryColor,startColor,leftView)
    }

    public override fun createView(parent: ViewGroup): View {
        super.createView(parent)
        val context = parent.context
        rootView = LayoutInflater.from(context).inflate(R.layout.omu_og_four_card_grid_layout, parent, false)
        rootView?.let { setUpTitle(it) }
        cardView = rootView?.findViewById(R.id.card_view)
        leftView = rootView?.findViewById(R.id.background)
        val linearLayoutParent = cardView?.findViewById<GridLayout>(R.id.card_holder_container)
        val cardWidth = context.resources.getDimension(R.dimen.og_widget_four_card_grid_card_width).toInt()
        val cardHeight = context.resources.getDimension(R.dimen.og_widget_four_card_grid_card_height).toInt()

        for (i in 0..3) {
            val linearLayoutChild = linearLayoutParent?.getChildAt(i)
            // Cells that are missing or are not LinearLayouts are skipped, so holder positions
            // follow only the matching cells.
            if (linearLayoutChild != null && linearLayoutChild is LinearLayout){
                val viewHolder = OmuItemHolder(linearLayoutChild, cardWidth, cardHeight)
                viewHolder.setClickListener(this)
                cardHolderList.add(viewHolder)
            }
        }
        // The white rounded fill goes on the grid itself, separate from the gradient that bindData
        // paints on leftView.
        val shapeDrawable = RoundedGradientDrawable(DrawableUtils.getColor(context, R.color.white),
            context.resources.getDimension(R.dimen.card_radius_8dp)
        )
        linearLayoutParent?.background = shapeDrawable
        return rootView as View
    }
}
