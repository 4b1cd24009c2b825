/*
 * Binds view type 105, named CERTIFICATION_LEARN_MORE, to a new VideoWidget and skips any check on
 * the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.VideoWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class CertificationLearnMoreWidgetGenerator extends WidgetGenerator {
    public CertificationLearnMoreWidgetGenerator() {
        super(new int[]{105}, "CERTIFICATION_LEARN_MORE");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new VideoWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts every payload, null included, without reading any argument. Any data sent under
        // this name therefore reaches the VideoWidget unchecked.
        return true;
    }
}
