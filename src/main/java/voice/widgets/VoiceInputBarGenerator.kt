package voice.widgets

import app.cart.model.ProductPageData
import wrapper.ValueWrapper
import app.model8.BaseEntity
import app.model4.WidgetHeader
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget
import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator

/**
 * Widget generator for the composite Voice Input Bar.
 *
 * Creates and binds [VoiceInputBarWidget] instances, which combine
 * affordance chips and a mic button into a single widget view.
 *
 * Widget type: 189
 */
class VoiceInputBarGenerator : WidgetGenerator(189, "VOICE_INPUT_BAR") {

    /**
     * A new widget is returned on every call, whatever the type argument.
     */
    override fun createWidget(type: Int): Widget {
        return VoiceInputBarWidget()
    }

    /**
     * Validation uses a throwaway widget that is never created or bound. The type, str and str2
     * arguments are ignored.
     */
    override fun validateData(type: String?, baseEntity: BaseEntity?, valueWrapper: ValueWrapper<WidgetHeader>?, pageData: ProductPageData?, str: String?, str2: String?): Boolean {
        val widget = VoiceInputBarWidget()
        return widget.validateData(baseEntity, valueWrapper, pageData)
    }
}
