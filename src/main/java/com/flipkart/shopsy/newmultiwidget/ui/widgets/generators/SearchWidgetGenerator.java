/*
 * Maps the "SEARCH" type, id 35, to SearchWidget, which is both created and used to check the
 * data.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SearchWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class SearchWidgetGenerator extends WidgetGenerator {

    public SearchWidgetGenerator() {
        super(35, "SEARCH");
    }

    @Override
    public Widget createWidget(int id) {
        // Returns a new SearchWidget for any id.
        return new SearchWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // The result comes from SearchWidget's own validateData on the entity, header wrapper and
        // product page data.
        return new SearchWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
