/*
 * Registers the single id 172 for INPUT widgets. Every id creates a LoginOtpWidget, and validation
 * is delegated to a new LoginOtpWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import otplogin.LoginOtpWidget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class InputWidgetGenerator extends WidgetGenerator {

    public InputWidgetGenerator() {
        super(172, "INPUT");
    }

    @Override
    public Widget createWidget(int id) {
        // The id is not consulted, since this generator has only one widget type.
        return new LoginOtpWidget();
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        return new LoginOtpWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
