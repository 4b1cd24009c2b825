/*
 * Binds view type 103, named CERTIFICATION_TEXT_DETAILS, to a new TextWidget and skips any check
 * on the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.TextWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class CertificationTextDetailsWidgetGenerator extends WidgetGenerator {
    public CertificationTextDetailsWidgetGenerator() {
        super(new int[]{103}, "CERTIFICATION_TEXT_DETAILS");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new TextWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts every payload, null included, without reading any argument. Any data sent under
        // this name therefore reaches the TextWidget unchecked.
        return true;
    }
}
