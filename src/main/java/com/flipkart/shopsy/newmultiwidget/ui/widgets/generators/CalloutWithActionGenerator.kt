/*
 * Passes 195 and CALLOUT_WITH_ACTION to WidgetGenerator and returns a new SpannableTextWidget from
 * every createWidget call, whatever type is passed.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators

import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import otplogin.SpannableTextWidget

class CalloutWithActionGenerator : WidgetGenerator(195, "CALLOUT_WITH_ACTION") {
    override fun createWidget(type: Int): Widget = SpannableTextWidget()

    /**
     * A null entity returns false at once. Otherwise the entity is smart-cast to non-null and
     * checked by a throwaway SpannableTextWidget, and the page and screen arguments are unused.
     */
    override fun validateData(
        requestIdentifier: String?,
        entity: BaseEntity?,
        header: ValueWrapper<WidgetHeader?>?,
        layoutDetails: ProductPageData?,
        pageName: String?,
        screenId: String?
    ): Boolean = entity != null && SpannableTextWidget().validateData(entity, header, layoutDetails)
}
