/*
 * Checks that a widget carries at least four items before it is shown, and passes recycling on to
 * every card holder that a subclass's createView added to cardHolderList.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard

import android.view.View
import app.cart.model.ProductPageData
import app.model4.WidgetHeader
import app.model8.BaseEntity
import wrapper.ValueWrapper

open class FourCardBaseWidget : OmuBaseWidget2() {

    protected var cardView: View? = null
    protected var leftView: View? = null
    /**
     * Subclasses fill this in createView, and recycling walks it in order.
     */
    protected var cardHolderList: MutableList<OmuItemHolder> = mutableListOf()

    override fun validateData(widgetItem: BaseEntity, header: ValueWrapper<WidgetHeader>, widgetLayout: ProductPageData): Boolean{
        val renderableWidgetItemList = getWidgetDataList<app.ui.BaseComponent>(widgetItem)
        return !(renderableWidgetItemList == null || renderableWidgetItemList.size < 4)
    }

    public override fun onViewRecycled() {
        super.onViewRecycled()
        cardHolderList.forEach { it.onRecycled(context) }
    }
}
