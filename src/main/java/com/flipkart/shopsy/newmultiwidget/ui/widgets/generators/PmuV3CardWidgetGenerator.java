/*
 * Builds the multirow ProductCardWidget for the id 164, whatever id is passed, and validates by
 * delegating to a new ProductCardWidget, so this generator accepts exactly what that widget's own
 * check accepts.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.ProductCardWidget;

public class PmuV3CardWidgetGenerator extends WidgetGenerator {

    public PmuV3CardWidgetGenerator() {
        super(new int[]{164}, "PMU_V3_CARD");
    }

    @Override
    public Widget createWidget(int id) {
        return new ProductCardWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // A separate instance is made just for the check; it is not the widget createWidget
        // returns.
        final ProductCardWidget widget = new ProductCardWidget();
        return widget.validateData(body, header, widgetAttributes);
    }
}
