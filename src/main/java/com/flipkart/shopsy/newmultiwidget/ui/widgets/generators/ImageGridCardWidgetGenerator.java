/*
 * Registers view type 91 as IMAGE_GRID_CARD. It renders an EmptyWidget while judging the payload
 * by ImageGridWidget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ImageGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * IMAGE_GRID_CARD -> 91
 */
public class ImageGridCardWidgetGenerator extends WidgetGenerator {
    public ImageGridCardWidgetGenerator() {
        super(new int[]{91}, "IMAGE_GRID_CARD");
    }


    @Override
    public Widget createWidget(int viewType) {
        // Every id gets an EmptyWidget here, so a payload that passes validation does not change
        // the view that is built.
        return new EmptyWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Data is checked against the image grid widget's rules.
        return new ImageGridWidget().validateData(data, header, productPageData);
    }
}
