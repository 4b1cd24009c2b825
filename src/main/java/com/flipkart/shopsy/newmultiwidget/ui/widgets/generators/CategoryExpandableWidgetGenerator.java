/*
 * Registers view type 2 under the name CATEGORY_EXPANDABLE. Both the widget it builds and the
 * payload check come from TreeWidget, so what is validated and what is drawn always use the same
 * class.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.category.TreeWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * CATEGORY_EXPANDABLE -> 2
 */
public class CategoryExpandableWidgetGenerator extends WidgetGenerator {


    public CategoryExpandableWidgetGenerator() {
        super(2, "CATEGORY_EXPANDABLE");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new TreeWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // A throwaway TreeWidget is built only to run its check. It is not the instance that
        // createWidget hands out, and widgetKey, widgetViewType and pageContext are ignored.
        return new TreeWidget().validateData(data, header, productPageData);
    }
}
