/*
 * Registers the guided navigation widget under type id 175 and the name GUIDED_NAVIGATION. Each
 * createWidget call returns a new widget. Validation builds a throwaway widget to check the data,
 * header and product page data, and ignores the keyword, source and referral type.
 */
package app.cyvalor

import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator

class GuidedNavigationWidgetGenerator : WidgetGenerator(
    intArrayOf(175) ,
    "GUIDED_NAVIGATION"
) {

    override fun createWidget(widgetType: Int): Widget {
        return GuidedNavigationWidget()
    }

    override fun validateData(keyword: String?, data: BaseEntity?, header: ValueWrapper<WidgetHeader>?, productPageData: ProductPageData?, source: String?, referralType: String?): Boolean {
        return GuidedNavigationWidget().validateData(data, header, productPageData)
    }
}
