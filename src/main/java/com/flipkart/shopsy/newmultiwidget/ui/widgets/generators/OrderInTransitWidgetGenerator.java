/*
 * Registers id 62 for ORDER_IN_TRANSIT. createWidget ignores its id and builds an OitWidget, and
 * validateData delegates to a new instance of that widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.oit.OitWidget;

public class OrderInTransitWidgetGenerator extends WidgetGenerator {

    public OrderInTransitWidgetGenerator() {
        super(62, "ORDER_IN_TRANSIT");
    }

    @Override
    public Widget createWidget(int id) {
        return new OitWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Only the entity, header and attributes reach the widget's check; the id, view type and
        // page context are not used.
        return new OitWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
