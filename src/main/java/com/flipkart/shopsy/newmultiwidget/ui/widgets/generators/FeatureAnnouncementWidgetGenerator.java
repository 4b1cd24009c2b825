/*
 * Maps view type 12, named FEATURE_ANNOUNCEMENT, to GradientAnnouncementWidget. That class both
 * renders the announcement and decides whether its payload is usable.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.GradientAnnouncementWidget;

/**
 * FEATURE_ANNOUNCEMENT -> 12
 */
public class FeatureAnnouncementWidgetGenerator extends WidgetGenerator {
    public FeatureAnnouncementWidgetGenerator() {
        super(12, "FEATURE_ANNOUNCEMENT");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new GradientAnnouncementWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh GradientAnnouncementWidget's check. widgetKey, widgetViewType and
        // pageContext are ignored, so the page does not change the outcome.
        return new GradientAnnouncementWidget().validateData(data, header, productPageData);
    }
}
