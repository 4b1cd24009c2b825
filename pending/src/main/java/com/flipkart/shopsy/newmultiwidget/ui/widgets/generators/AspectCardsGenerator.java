/*
 * Registers the aspect-cards widget type with its superclass and builds a horizontal list widget
 * for it. Validation is handed to a new HorizontalListWidget, so data is checked the same way as
 * by the widget this generator creates.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.rnraw.HorizontalListWidget;

import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;
import app.model4.WidgetHeader;
import app.model8.BaseEntity;

public class AspectCardsGenerator extends WidgetGenerator {
    public AspectCardsGenerator() {
        super(170, "ASPECT_CARDS");
    }

    @Override
    public Widget createWidget(int widgetId) {
        return  new HorizontalListWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity recordMarker, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData widgetAttributes, String widgetDataJsonString, String widgetAttributesJsonString) {
        // Only the record marker, header wrapper and attributes reach the check; the widget type
        // and both JSON strings are ignored.
        return new HorizontalListWidget().validateData(recordMarker, valueWrapper, widgetAttributes);
    }
}
