/*
 * Renders the "PHYSICAL_ATTACH" type, id 97, as a ProductSummaryWidget and leaves data checks to
 * that widget class.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.product.ProductSummaryWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class PhysicalAttachWidgetGenerator extends WidgetGenerator {

    public PhysicalAttachWidgetGenerator() {
        super(97, "PHYSICAL_ATTACH");
    }

    @Override
    public Widget createWidget(int id) {
        // The id is not used; a new ProductSummaryWidget is returned on each call.
        return new ProductSummaryWidget();
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Only the entity, header wrapper and product page data are passed on; widget type, view
        // type and state are not used.
        return new ProductSummaryWidget().validateData(baseEntity, headerWrapper, productPageData);
    }

}
