/*
 * Maps in-your-cart variants to ids: SOLO_VIEW to 134, TWO_GRID_VIEW to 135, THREE_GRID_VIEW to
 * 137 and HORIZONTAL_VIEW to 136. getId matches the widget view type case-insensitively.
 * validateData instead matches the upper-cased theme from the page data and delegates to a new
 * instance of the matching widget. createWidget turns an id back into its widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2.InYourCartDoubleItemWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2.InYourCartSingleItemWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2.InYourCartTripleItemWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2.InYourCartWidget;

public class InYourCartWidgetGenerator extends WidgetGenerator {

    public InYourCartWidgetGenerator() {
        super(new int[]{134, 135, 137, 136}, "IN_YOUR_CART");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 134:
                return new InYourCartSingleItemWidget();
            case 135:
                return new InYourCartDoubleItemWidget();
            case 136:
                return new InYourCartWidget();
            case 137:
                return new InYourCartTripleItemWidget();
        }
        // Any id not listed above, 49 included, builds the single-item widget.
        return new InYourCartSingleItemWidget();
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String pageSource) {
        String widgetView = widgetDetails.getWidget_view_type();
        if ("SOLO_VIEW".equalsIgnoreCase(widgetView)) {
            return 134;
        } else if ("TWO_GRID_VIEW".equalsIgnoreCase(widgetView)) {
            return 135;
        } else if ("THREE_GRID_VIEW".equalsIgnoreCase(widgetView)) {
            return 137;
        } else if ("HORIZONTAL_VIEW".equalsIgnoreCase(widgetView)) {
            return 136;
        }
        // A null or unmatched view type falls through to here; createWidget then builds the
        // single-item widget for the returned id.
        return 49;
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // A missing theme, or a theme other than the four names, fails validation.
        if (productPageData != null && !TextUtils.isEmpty(productPageData.theme)) {
            String theme = productPageData.theme.toUpperCase();
            switch (theme) {
                case "SOLO_VIEW":
                    return new InYourCartSingleItemWidget().validateData(baseEntity, valueWrapper, productPageData);
                case "TWO_GRID_VIEW":
                    return new InYourCartDoubleItemWidget().validateData(baseEntity, valueWrapper, productPageData);
                case "THREE_GRID_VIEW":
                    return new InYourCartTripleItemWidget().validateData(baseEntity, valueWrapper, productPageData);
                case "HORIZONTAL_VIEW":
                    return new InYourCartWidget().validateData(baseEntity, valueWrapper, productPageData);
            }
        }
        return false;
    }
}
