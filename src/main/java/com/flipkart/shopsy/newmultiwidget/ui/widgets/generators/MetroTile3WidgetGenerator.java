/*
 * Registers id 16 for METRO_TILE3. createWidget ignores its id and builds a TripleTileWidget, and
 * validateData delegates to a new instance of that widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.category.TripleTileWidget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class MetroTile3WidgetGenerator extends WidgetGenerator {

    public MetroTile3WidgetGenerator() {
        super(16, "METRO_TILE3");
    }

    @Override
    public Widget createWidget(int id) {
        return new TripleTileWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Only the entity, header and attributes reach the widget's check; the id, view type and
        // page context are not used.
        return new TripleTileWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
