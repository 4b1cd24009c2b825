/*
 * Registers id 14 for SMU. createWidget ignores its id and builds a RecyclerWidget, and
 * validateData delegates to a new instance of that widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.RecyclerWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class SmuWidgetGenerator extends WidgetGenerator {

    public SmuWidgetGenerator() {
        super(14, "SMU");
    }

    @Override
    public Widget createWidget(int id) {
        return new RecyclerWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Only the entity, header and attributes reach the widget's check; the id, view type and
        // page context are not used.
        return new RecyclerWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
