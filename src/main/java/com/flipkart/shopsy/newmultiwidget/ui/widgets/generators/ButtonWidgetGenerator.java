/*
 * Builds a LoginInputWidget for the single id 171 under the "BUTTON_WIDGET" type, and validates
 * data with a fresh LoginInputWidget's own check.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import otplogin.LoginInputWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class ButtonWidgetGenerator extends WidgetGenerator {

    public ButtonWidgetGenerator() {
        super(171, "BUTTON_WIDGET");
    }

    @Override
    public Widget createWidget(int id) {
        // The id is ignored; every call returns a new LoginInputWidget.
        return new LoginInputWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // The new instance exists only to run its validation rules.
        return new LoginInputWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
