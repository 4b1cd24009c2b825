/*
 * Registers the remove-item confirmation widget under type 190 and the name
 * REMOVE_ITEM_CONFIRMATION. It builds a new RemoveItemConfirmationWidget for whatever type is
 * passed. validateData returns true for every input, so no payload is rejected here.
 */
package widget.removeitem

import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator
import wrapper.ValueWrapper

class RemoveItemConfirmationWidgetGenerator : WidgetGenerator(190, "REMOVE_ITEM_CONFIRMATION") {

    override fun createWidget(widgetType: Int): Widget = RemoveItemConfirmationWidget()

    override fun validateData(
        requestId: String?,
        entity: BaseEntity?,
        header: ValueWrapper<WidgetHeader>?,
        pageData: ProductPageData?,
        pageType: String?,
        pageId: String?
    ): Boolean = true
}
