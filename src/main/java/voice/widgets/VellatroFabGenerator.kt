package voice.widgets

import app.cart.model.ProductPageData
import wrapper.ValueWrapper
import app.model8.BaseEntity
import app.model4.WidgetHeader
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator

/**
 * Widget generator for the Vellatro FAB (Floating Action Button) widget.
 *
 * Creates and binds [VellatroFabWidget] instances, which render a tappable
 * image bubble with a ripple animation overlay.
 *
 * Widget type: 191
 */
class VellatroFabGenerator : WidgetGenerator(191, "VELLATRO_FAB") {

    /**
     * A new widget is returned on every call, whatever the type argument.
     */
    override fun createWidget(type: Int): Widget {
        return VellatroFabWidget()
    }

    /**
     * Validation uses a throwaway widget that is never created or bound. Only its validateData
     * result is used, and type, screenName and pageUid are ignored.
     */
    override fun validateData(type: String?, data: BaseEntity?, wrapper: ValueWrapper<WidgetHeader>?, pageData: ProductPageData?, screenName: String?, pageUid: String?): Boolean {
        val widget = VellatroFabWidget()
        return widget.validateData(data, wrapper, pageData)
    }
}
