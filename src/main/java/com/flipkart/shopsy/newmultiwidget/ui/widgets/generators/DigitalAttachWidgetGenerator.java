/*
 * Maps view type 96, named DIGITAL_ATTACH, to DigitalAttachWidget, which is used both for
 * rendering and for checking the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.product.DigitalAttachWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class DigitalAttachWidgetGenerator extends WidgetGenerator {

    public DigitalAttachWidgetGenerator() {
        super(96, "DIGITAL_ATTACH");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new DigitalAttachWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates the check to a fresh DigitalAttachWidget. widgetKey, widgetViewType and
        // pageContext play no part in the result.
        return new DigitalAttachWidget().validateData(data, header, productPageData);
    }
}
