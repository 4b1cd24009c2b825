/*
 * Produces an OmuCounterWidget for the single id 70 under the "OMU_INFINITE" name, and
 * validateData returns true without reading any of its six arguments, so every payload of this
 * type passes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.OmuCounterWidget;

public class OmuInfiniteWidgetGenerator extends WidgetGenerator {

    public OmuInfiniteWidgetGenerator() {
        super(new int[]{70}, "OMU_INFINITE");
    }

    @Override
    public Widget createWidget(int id) {
        // The id argument is ignored, since 70 is the only id handed to the base generator.
        return new OmuCounterWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        return true;
    }
}
