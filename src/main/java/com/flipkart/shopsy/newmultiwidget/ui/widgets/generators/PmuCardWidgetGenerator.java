/*
 * Supplies the pmuv2 ProductCardWidget for the single id 67, whatever id is requested, and
 * validateData accepts every payload without reading any argument, so null bodies or attributes
 * are never rejected here.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.ProductCardWidget;

public class PmuCardWidgetGenerator extends WidgetGenerator {

    public PmuCardWidgetGenerator() {
        super(new int[]{67}, "PMU_CARD");
    }

    @Override
    public Widget createWidget(int id) {
        // The id argument is ignored, since 67 is the only id handed to the base generator.
        return new ProductCardWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        return true;
    }
}
