/*
 * Produces a PaginationWidget for the "PAGE_BREAK" type, id 66, and accepts its data without any
 * check.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.model8.BaseEntity;
import app.cart.model.ProductPageData;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.PaginationWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class PageBreakWidgetGenerator extends WidgetGenerator {

    public PageBreakWidgetGenerator() {
        super(new int[]{66}, "PAGE_BREAK");
    }

    @Override
    public Widget createWidget(int id) {
        // Returns the same widget class for every id passed in.
        return new PaginationWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Always true, whatever the entity, header, view type or state, null values included.
        return true;
    }
}
