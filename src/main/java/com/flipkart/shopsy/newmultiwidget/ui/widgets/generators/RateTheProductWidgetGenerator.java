/*
 * Ties the "RATE_THE_PRODUCT" type, id 34, to RatingWidget for both widget creation and data
 * checks.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.RatingWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class RateTheProductWidgetGenerator extends WidgetGenerator {

    public RateTheProductWidgetGenerator() {
        super(34, "RATE_THE_PRODUCT");
    }

    @Override
    public Widget createWidget(int id) {
        // Returns a new RatingWidget for any id.
        return new RatingWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // A throwaway RatingWidget supplies the validation result; widget type, view type and
        // widget state are not passed on.
        return new RatingWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
