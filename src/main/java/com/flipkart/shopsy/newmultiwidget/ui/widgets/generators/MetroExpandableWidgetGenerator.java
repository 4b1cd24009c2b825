/*
 * Registers id 15 for METRO_EXPANDABLE. createWidget ignores its id and builds an
 * ExpandableMetroWidget, and validateData delegates to a new instance of that widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.category.ExpandableMetroWidget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class MetroExpandableWidgetGenerator extends WidgetGenerator {

    public MetroExpandableWidgetGenerator() {
        super(15, "METRO_EXPANDABLE");
    }

    @Override
    public Widget createWidget(int id) {
        return new ExpandableMetroWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Only the entity, header and attributes reach the widget's check; the id, view type and
        // page context are not used.
        return new ExpandableMetroWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
