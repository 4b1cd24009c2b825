/*
 * Registers MULTIMEDIA under id 0 with a placeholder: every id yields an EmptyWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class MultimediaWidgetGenerator extends WidgetGenerator {

    public MultimediaWidgetGenerator() {
        super(0, "MULTIMEDIA");
    }

    @Override
    public Widget createWidget(int id) {
        return new EmptyWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Every payload passes validation, whatever its contents, including a null entity.
        return true;
    }
}
