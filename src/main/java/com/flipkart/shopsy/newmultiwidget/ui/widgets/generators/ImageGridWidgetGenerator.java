/*
 * Maps view type 89, named IMAGE_GRID_WIDGET, to ThumbnailImagesWidget, which is used both for
 * rendering and for checking the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ThumbnailImagesWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * IMAGE_GRID_WIDGET -> 89
 */
public class ImageGridWidgetGenerator extends WidgetGenerator {
    public ImageGridWidgetGenerator() {
        super(new int[]{89}, "IMAGE_GRID_WIDGET");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new ThumbnailImagesWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh ThumbnailImagesWidget's check. The generator adds no rule of its
        // own and ignores widgetKey, widgetViewType and pageContext.
        return new ThumbnailImagesWidget().validateData(data, header, productPageData);
    }
}
