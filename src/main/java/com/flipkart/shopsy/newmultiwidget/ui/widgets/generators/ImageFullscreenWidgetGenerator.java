/*
 * Registers view type 92, named IMAGE_FULLSCREEN_WIDGET, with an EmptyWidget as its view and a
 * bare presence check on the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class ImageFullscreenWidgetGenerator extends WidgetGenerator {
    public ImageFullscreenWidgetGenerator() {
        super(92, "IMAGE_FULLSCREEN_WIDGET");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new EmptyWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Any non-null payload passes whatever its type; only null fails.
        return data != null;
    }
}
