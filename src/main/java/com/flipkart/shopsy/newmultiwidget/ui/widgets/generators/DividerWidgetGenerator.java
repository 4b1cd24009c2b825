/*
 * Maps view type 6, named DIVIDER, to SpacingWidget, which is used both to render the divider and
 * to validate its payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SpacingWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * DIVIDER -> 6
 */
public class DividerWidgetGenerator extends WidgetGenerator {
    public DividerWidgetGenerator() {
        super(6, "DIVIDER");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new SpacingWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a new SpacingWidget's own check. widgetKey, widgetViewType and pageContext
        // are not consulted, so the same rule applies on every page.
        return new SpacingWidget().validateData(data, header, productPageData);
    }
}
