/*
 * Registers view type 37 under the name TAB with an EmptyWidget as its view and no check on the
 * payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * TAB -> 37
 */
public class TabWidgetGenerator extends WidgetGenerator {


    public TabWidgetGenerator() {
        super(37, "TAB");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new EmptyWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts every payload, null included, without reading any argument, so a TAB entry is
        // never rejected here.
        return true;
    }
}
