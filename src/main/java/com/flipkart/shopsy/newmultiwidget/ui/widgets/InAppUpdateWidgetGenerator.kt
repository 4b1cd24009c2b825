/*
 * Registers InAppUpdateWidget under view type 185 and the key IN_APP_UPDATE_WIDGET. validateData
 * returns true for every input, so every item of this type gets a widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets

import wrapper.ValueWrapper
import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator

class InAppUpdateWidgetGenerator : WidgetGenerator(185, "IN_APP_UPDATE_WIDGET") {

    override fun validateData(type: String?, widgetItem: BaseEntity?,
        header: ValueWrapper<WidgetHeader>?,
        widgetLayout: ProductPageData?,
        viewType: String?,
        screenName: String?
    ): Boolean {
       return true
    }

    override fun createWidget(viewType: Int): Widget {
        return InAppUpdateWidget()
    }
}
