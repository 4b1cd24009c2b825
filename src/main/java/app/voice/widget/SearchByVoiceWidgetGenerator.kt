/*
 * Supplies voice search widgets to the generator framework. Each call creates a new
 * SearchByVoiceWidget, and data is checked through another new instance.
 */
package app.voice.widget

import app.cart.model.ProductPageData
import app.model8.BaseEntity
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator

class SearchByVoiceWidgetGenerator : WidgetGenerator(186, "SEARCH_BY_VOICE_INPUT")    {

    /**
     * The w argument is ignored, and every call returns a new widget.
     */
    override fun createWidget(w: Int) : Widget {
        return SearchByVoiceWidget()
    }
    override fun validateData(
        type: String?,
        data: BaseEntity?,
        header: ValueWrapper<WidgetHeader?>?,
        pageData: ProductPageData?,
        widgetKey: String?,
        sourceKey: String?
    ): Boolean {
        // Only data, header and pageData reach the check, and type, widgetKey and sourceKey are
        // ignored.
        return  SearchByVoiceWidget().validateData(data, header, pageData)
    }
}
