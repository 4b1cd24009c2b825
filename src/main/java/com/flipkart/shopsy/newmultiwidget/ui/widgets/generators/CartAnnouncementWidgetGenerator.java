/*
 * Serves the "CART_ANNOUNCEMENT" type, id 102, by rendering a TextWidget and validating the data
 * with TextWidget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.product.TextWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class CartAnnouncementWidgetGenerator extends WidgetGenerator {

    public CartAnnouncementWidgetGenerator() {
        super(102, "CART_ANNOUNCEMENT");
    }

    @Override
    public Widget createWidget(int id) {
        // The id argument is not consulted; each call returns a new TextWidget.
        return new TextWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // The result is whatever TextWidget's check returns for the entity, header wrapper and
        // product page data.
        return new TextWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
