/*
 * Maps view type 38, named VIDEO_CARD, to VideoWidget, which is used both for rendering and for
 * checking the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.VideoWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * VIDEO_CARD -> 38
 */
public class VideoCardWidgetGenerator extends WidgetGenerator {


    public VideoCardWidgetGenerator() {
        super(38, "VIDEO_CARD");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new VideoWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh VideoWidget's check, unlike the certification generator above,
        // which accepts everything for the same widget class.
        return new VideoWidget().validateData(data, header, productPageData);
    }
}
