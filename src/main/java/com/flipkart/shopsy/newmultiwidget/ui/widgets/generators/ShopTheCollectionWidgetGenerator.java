/*
 * Shows the "SHOP_THE_COLLECTION" type, id 126, as a ProductCarouselWidget and validates its data
 * with that widget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ProductCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class ShopTheCollectionWidgetGenerator extends WidgetGenerator {

    public ShopTheCollectionWidgetGenerator() {
        super(126, "SHOP_THE_COLLECTION");
    }

    @Override
    public Widget createWidget(int id) {
        // The id is not inspected; each call builds a new ProductCarouselWidget.
        return new ProductCarouselWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Delegates to a new ProductCarouselWidget; widget type, view type and widget state play
        // no part.
        return new ProductCarouselWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
