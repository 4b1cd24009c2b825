/*
 * Serves only the client-provided widget with the id "BrowseHistory": getId returns 28 when the
 * data provider is "client" and the widget id matches, both compared ignoring case, and
 * createWidget turns 28 into a ProductRecyclerWidget. Any other details give 0, which createWidget
 * maps to EmptyWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.text.TextUtils;

import app.database.WidgetDetails;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu.ProductRecyclerWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class PmuWidgetGenerator extends WidgetGenerator {

    public PmuWidgetGenerator() {
        super(new int[]{28}, "PMU");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 28:
                return new ProductRecyclerWidget();
            default:
                return new EmptyWidget();
        }
    }

    @Override
    public int getId(WidgetDetails details, String widgetKind) {
        String widgetId =details.getWidget_id();
        String dataProvider = details.getData_provider();
        // The emptiness check keeps a null provider away from equalsIgnoreCase, and the
        // constant-first comparison makes a null widget id simply not match.
        if (!TextUtils.isEmpty(dataProvider) && dataProvider.equalsIgnoreCase("client") && "BrowseHistory".equalsIgnoreCase(widgetId)){
            return 28;
        }
        return 0;
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // Validation always delegates to a fresh ProductRecyclerWidget, whatever the kind or
        // provider key.
        final ProductRecyclerWidget widget = new ProductRecyclerWidget();
        return widget.validateData(body, header, widgetAttributes);
    }
}
