/*
 * Produces an OmuProductWidget for the single id 69 under the "OMU_CARD" name, and validateData
 * returns true without reading any argument, so every payload of this type passes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.OmuProductWidget;

public class OmuCardWidgetGenerator extends WidgetGenerator {

    public OmuCardWidgetGenerator() {
        super(new int[]{69}, "OMU_CARD");
    }

    @Override
    public Widget createWidget(int id) {
        // The id argument is ignored, since 69 is the only id handed to the base generator.
        return new OmuProductWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        return true;
    }
}
