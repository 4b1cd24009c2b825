/*
 * Ties the "RATE_THE_PRODUCT_ASPECT" type, id 166, to AspectRatingWidget for both widget creation
 * and data validation.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata.AspectRatingWidget;

public class RateTheProductAspectWidgetGenerator extends WidgetGenerator {

    public RateTheProductAspectWidgetGenerator() {
        super(166, "RATE_THE_PRODUCT_ASPECT");
    }

    @Override
    public Widget createWidget(int id) {
        // The id is ignored; a new AspectRatingWidget is built on each call.
        return new AspectRatingWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Returns AspectRatingWidget's verdict on the entity, header wrapper and product page
        // data, ignoring view type and widget state.
        return new AspectRatingWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
