/*
 * Serves the FLOW_ACTION name with AddOnsWidget, passing the chosen view type into its
 * constructor. getId turns the widget view type into 99, 98 or 100. validateData checks every
 * payload as though it were type 99.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.widget.product.AddOnsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * FLOW_ACTION
 * VIEW TYPE: none or SINGLE_ITEM_ATTACH -> 99
 * VIEW TYPE: NO_ATTACH -> 98
 * any other VIEW TYPE -> 100
 */
public class FlowActionWidgetGenerator extends WidgetGenerator {

    public FlowActionWidgetGenerator() {
        super(new int[]{99, 98, 100, 129, 130}, "FLOW_ACTION");
    }


    @Override
    public Widget createWidget(int viewType) {
        // One class handles all registered ids; the id passed to the constructor is what tells the
        // instances apart.
        return new AddOnsWidget(viewType);
    }


    @Override
    public int getId(WidgetDetails details, String pageSource) {
        String eventBasedId = details.getWidget_view_type();
        // This check is needed before the switch, because switching on a null String throws
        // NullPointerException. A missing view type is treated the same as SINGLE_ITEM_ATTACH.
        if (eventBasedId == null) {
            return 99;
        }

        // Matching is exact and case-sensitive, so no_attach does not match NO_ATTACH and ends at
        // 100.
        switch (eventBasedId) {
            case "SINGLE_ITEM_ATTACH":
                return 99;
            case "NO_ATTACH":
                return 98;
        }

        return 100;
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        return new AddOnsWidget(99).validateData(data, header, productPageData);
    }
}
