/*
 * Renders the "SPONSORED" type, id 36, as a SponsoredImageWidget and validates its data through
 * that class.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SponsoredImageWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class SponsoredWidgetGenerator extends WidgetGenerator {

    public SponsoredWidgetGenerator() {
        super(36, "SPONSORED");
    }

    @Override
    public Widget createWidget(int id) {
        // Returns a new SponsoredImageWidget for every id.
        return new SponsoredImageWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Only the entity, header wrapper and product page data reach the validator; the other
        // parameters are ignored.
        return new SponsoredImageWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
