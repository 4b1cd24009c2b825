/*
 * Produces an ItemCountWidget for id 68 regardless of the id argument, and validateData returns
 * true for any input without touching its arguments, so payloads of this type always pass.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.ItemCountWidget;

public class PmuV2InfiniteWidgetGenerator extends WidgetGenerator {

    public PmuV2InfiniteWidgetGenerator() {
        super(new int[]{68}, "PMU_V2_INFINITE");
    }

    @Override
    public Widget createWidget(int id) {
        // The id argument is ignored, since 68 is the only id handed to the base generator.
        return new ItemCountWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        return true;
    }
}
