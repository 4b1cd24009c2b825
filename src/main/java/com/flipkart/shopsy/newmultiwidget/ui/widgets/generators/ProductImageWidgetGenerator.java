/*
 * Registers view type 84 as PRODUCT_IMAGE. It renders with ImageGridWidget after a local check on
 * the payload's shape rather than that widget's own check.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.ui.ImageItemData;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ImageGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import model2.SliderBlock;

import java.util.List;

/**
 * PRODUCT_IMAGE -> 84
 */
public class ProductImageWidgetGenerator extends WidgetGenerator {
    public ProductImageWidgetGenerator() {
        super(new int[]{84}, "PRODUCT_IMAGE");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new ImageGridWidget();
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts only a SliderBlock whose entries list exists and holds at least one item. Null
        // data, a null or empty list, or any other payload type returns false.
        if (data instanceof SliderBlock) {
            List<ValueWrapper<ImageItemData>> list = ((SliderBlock) data).entries;
            return list != null && !list.isEmpty();
        } else {
            return false;
        }
    }
}
