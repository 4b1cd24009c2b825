/*
 * Binds view type 81, named WISHLIST_CARD, to a new WishlistPmuWidget and skips any check on the
 * payload.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.WishlistPmuWidget;

public class WishlistCardWidgetGenerator extends WidgetGenerator {
    public WishlistCardWidgetGenerator() {
        super(new int[]{81}, "WISHLIST_CARD");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new WishlistPmuWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts every payload, null included, without reading any argument, so no wishlist card
        // is filtered out here.
        return true;
    }
}
