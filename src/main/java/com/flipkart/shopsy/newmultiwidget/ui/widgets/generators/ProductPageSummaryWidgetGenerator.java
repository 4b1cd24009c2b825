/*
 * Handles the "PRODUCT_PAGE_SUMMARY" type with id 0, always producing an EmptyWidget and accepting
 * any data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class ProductPageSummaryWidgetGenerator extends WidgetGenerator {

    public ProductPageSummaryWidgetGenerator() {
        super(0, "PRODUCT_PAGE_SUMMARY");
    }

    @Override
    public Widget createWidget(int id) {
        // Returns an EmptyWidget whatever the id.
        return new EmptyWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Makes no checks and returns true for any arguments, null ones included, so the data of
        // this type is always accepted.
        return true;
    }
}
