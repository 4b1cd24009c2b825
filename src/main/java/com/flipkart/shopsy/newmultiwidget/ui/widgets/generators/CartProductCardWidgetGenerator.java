/*
 * Maps cart product card widgets to id 49 (ButtonWidget) and id 50 (TwoCardWidget). getId reads
 * the widget view type, while validateData reads the upper-cased theme from the page data. Both
 * accept SOLO_VIEW and TWO_GRID_VIEW.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.cart.ButtonWidget;
import app.widget.cart.TwoCardWidget;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class CartProductCardWidgetGenerator extends WidgetGenerator {

    public CartProductCardWidgetGenerator() {
        super(new int[]{49, 50}, "CART_PRODUCT_CARD");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 50:
                return new TwoCardWidget();
            case 49:
            // Id 49 and any unknown id both build a ButtonWidget.
            default:
                return new ButtonWidget();
        }

    }

    @Override
    public int getId(WidgetDetails widgetDetails, String pageSource) {
        String widgetView = widgetDetails.getWidget_view_type();
        if ("SOLO_VIEW".equalsIgnoreCase(widgetView)) {
            return 49;
        } else if ("TWO_GRID_VIEW".equalsIgnoreCase(widgetView)) {
            return 50;
        }
        // A null or unrecognised view type defaults to the solo layout's id.
        return 49;
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // A missing or empty theme, or any theme other than the two listed, fails validation. Case
        // doesn't matter because the theme is upper-cased before the switch.
        if (productPageData != null && !TextUtils.isEmpty(productPageData.theme)) {
            String theme = productPageData.theme.toUpperCase();
            switch (theme) {
                case "SOLO_VIEW":
                    return new ButtonWidget().validateData(baseEntity, valueWrapper, productPageData);
                case "TWO_GRID_VIEW":
                    return new TwoCardWidget().validateData(baseEntity, valueWrapper, productPageData);
            }
        }
        return false;
    }
}
