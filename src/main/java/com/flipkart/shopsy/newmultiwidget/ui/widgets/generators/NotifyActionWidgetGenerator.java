/*
 * Registers id 140 for NOTIFY_ACTION_WIDGET. It builds a ProgressButtonWidget for that id and an
 * EmptyWidget for any other id.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget2.ProgressButtonWidget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class NotifyActionWidgetGenerator extends WidgetGenerator {

    public NotifyActionWidgetGenerator() {
        super(new int[]{140}, "NOTIFY_ACTION_WIDGET");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 140:
                return new ProgressButtonWidget();
            // An unknown id gets an empty placeholder rather than a button.
            default:
                return new EmptyWidget();
        }
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Validation uses ProgressButtonWidget's rules whatever the id, including ids that
        // createWidget maps to EmptyWidget.
        return new ProgressButtonWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
