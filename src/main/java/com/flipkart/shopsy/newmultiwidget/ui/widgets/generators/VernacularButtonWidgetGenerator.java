/*
 * Maps view type 142, named VERNACULAR_BUTTON, to LanguageListWidget, which is used both for
 * rendering and for checking the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.viewholder.LanguageListWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class VernacularButtonWidgetGenerator extends WidgetGenerator {
    public VernacularButtonWidgetGenerator() {
        super(142, "VERNACULAR_BUTTON");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new LanguageListWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh LanguageListWidget's check. widgetKey, widgetViewType and
        // pageContext are not consulted, so the same rule holds on every page.
        return new LanguageListWidget().validateData(data, header, productPageData);
    }
}
