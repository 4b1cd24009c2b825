/*
 * Holds the card holders, the card container and the left view shared by the grid and linear
 * four-card widgets. It recycles every holder when the view is recycled, and it accepts data only
 * when at least four items exist.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import app.cart.model.ProductPageData
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import app.model8.BaseEntity

import android.view.View

open class GridCardsBaseWidget : CardWidgetBase() {

    /**
     * Subclasses fill this list in grid order during createView, and bindData reads it by index 0
     * to 3.
     */
    protected var cardHolderList : MutableList<OmuViewHolder> = ArrayList()
    protected var cardView: View? = null
    protected var leftView: View? = null

    override fun onViewRecycled() {
        super.onViewRecycled()
        for (cardHolder in cardHolderList) {
            cardHolder.onRecycled(context)
        }
    }

    override fun validateData(widgetItem: BaseEntity, header: ValueWrapper<WidgetHeader>, widgetLayout: ProductPageData)
            : Boolean {
        val widgetDataList = getWidgetDataList<app.ui.BaseComponent>(widgetItem)
        return if (widgetDataList == null || widgetDataList.size < mMinItemsShouldPresent) {
            false
        } else true
    }

    companion object {
        private const val mMinItemsShouldPresent = 4
    }
}
