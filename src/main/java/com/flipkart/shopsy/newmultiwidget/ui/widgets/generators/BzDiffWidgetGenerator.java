/*
 * Maps the "BZ_DIFF" type, with its one id 127, to ActionCardWidget both for creating the widget
 * and for checking its data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.ui.ActionCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class BzDiffWidgetGenerator extends WidgetGenerator{

    public BzDiffWidgetGenerator() {
        super(new int[]{127}, "BZ_DIFF");
    }

    @Override
    public Widget createWidget(int id) {
        // Ignores the id, so every call yields a new ActionCardWidget.
        return new ActionCardWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // A new instance is created only to apply ActionCardWidget's validation.
        return new ActionCardWidget().validateData(baseEntity,headerWrapper,productPageData);
    }
}
