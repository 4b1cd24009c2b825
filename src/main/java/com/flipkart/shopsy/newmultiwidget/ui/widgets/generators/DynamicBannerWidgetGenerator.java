/*
 * Maps view type 7, named DYNAMIC_BANNER, to TextBannerWidget, which is used both for rendering
 * and for checking the payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.banner.TextBannerWidget;

public class DynamicBannerWidgetGenerator extends WidgetGenerator {

    public DynamicBannerWidgetGenerator() {
        super(7, "DYNAMIC_BANNER");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new TextBannerWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh TextBannerWidget's check. The generator adds no rule of its own,
        // and widgetKey, widgetViewType and pageContext are ignored.
        return new TextBannerWidget().validateData(data, header, productPageData);
    }
}
