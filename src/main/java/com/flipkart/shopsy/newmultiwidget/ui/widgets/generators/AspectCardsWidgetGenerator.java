/*
 * Generator for the ASPECT_CARDS widget type that builds horizontal list widgets and passes data
 * checks to that widget class.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata.HorizontalListWidget;

public class AspectCardsWidgetGenerator extends WidgetGenerator {


    public AspectCardsWidgetGenerator() {
        super(170, "ASPECT_CARDS");
    }

    @Override
    public Widget createWidget(int layout) {
        // Every layout gets the same widget type, since the layout argument is not used.
        return new HorizontalListWidget();
    }

    @Override
    public boolean validateData(String layout, BaseEntity entity, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String searchQuery, String brandProductListQueryParams) {
        // Checks only entity, header and product page data on a new widget instance, so layout and
        // query strings never change the result.
        return new HorizontalListWidget().validateData(entity, header, productPageData);
    }

}
