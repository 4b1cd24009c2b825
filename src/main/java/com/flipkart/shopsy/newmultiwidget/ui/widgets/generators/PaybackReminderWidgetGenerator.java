/*
 * Backs the "PAYBACK_REMINDER" type, id 48, with a PromoCardWidget and performs no data
 * validation.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.PromoCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class PaybackReminderWidgetGenerator extends WidgetGenerator {

    public PaybackReminderWidgetGenerator() {
        super(48, "PAYBACK_REMINDER");
    }

    @Override
    public Widget createWidget(int id) {
        // Every id yields a new PromoCardWidget.
        return new PromoCardWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Returns true for any input, a null entity included, unlike the generators that defer to
        // the widget's own validateData.
        return true;
    }
}
