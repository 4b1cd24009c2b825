/*
 * Registers id 0 under the name TEST with an EmptyWidget and no check on the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class TestWidgetGenerator extends WidgetGenerator {

    public TestWidgetGenerator() {
        // Because this generator has a single type, the base getId returns 0 for it. That is the
        // same value other generators here return when no layout matches.
        super(0, "TEST");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new EmptyWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        return true;
    }
}
