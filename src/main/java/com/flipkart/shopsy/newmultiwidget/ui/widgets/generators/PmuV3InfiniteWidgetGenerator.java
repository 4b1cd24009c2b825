/*
 * Builds an ItemCountHeaderWidget for the id 163 regardless of the id argument, and validateData
 * delegates to a fresh ItemCountHeaderWidget, so a payload passes exactly when that widget's own
 * check accepts it.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.ItemCountHeaderWidget;

public class PmuV3InfiniteWidgetGenerator extends WidgetGenerator {

    public PmuV3InfiniteWidgetGenerator() {
        super(new int[]{163}, "PMU_V3_INFINITE");
    }

    @Override
    public Widget createWidget(int id) {
        return new ItemCountHeaderWidget();
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // This instance exists only for validation and is discarded; createWidget builds its own.
        final ItemCountHeaderWidget widget = new ItemCountHeaderWidget();
        return widget.validateData(body, header, widgetAttributes);
    }
}
