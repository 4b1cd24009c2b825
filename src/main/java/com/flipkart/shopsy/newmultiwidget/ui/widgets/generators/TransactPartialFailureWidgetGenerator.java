/*
 * Handles TRANSACT_PARTIAL_FAILURE with two layouts. getId maps ALERT_VIEW to 93 and LIST_VIEW to
 * 94, createWidget maps those ids to SingleImageWidget and ScrollListWidget, and validateData
 * picks the matching widget's check from the same view type.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.text.TextUtils;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.ui.widget.ScrollListWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.SingleImageWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import app.database.WidgetDetails;

/**
 * TRANSACT_PARTIAL_FAILURE -> 93
 * VIEW TYPE: ALERT_VIEW
 * <p>
 * TRANSACT_PARTIAL_FAILURE -> 94
 * VIEW TYPE: LIST_VIEW
 */
public class TransactPartialFailureWidgetGenerator extends WidgetGenerator {

    public TransactPartialFailureWidgetGenerator() {
        super(new int[]{93, 94}, "TRANSACT_PARTIAL_FAILURE");
    }


    @Override
    public Widget createWidget(int viewType) {
        if (viewType == 93) {
            return new SingleImageWidget();
        }

        if (viewType == 94) {
            return new ScrollListWidget();
        }

        // Reached by 0, the id getId returns for an empty or unknown view type.
        return new EmptyWidget();
    }


    @Override
    public int getId(WidgetDetails details, String pageContext) {
        String widgetViewType = details.getWidget_view_type();
        // TextUtils.isEmpty covers both null and the empty string, which keeps null out of the
        // string switch. Matching here is case-sensitive, so alert_view yields 0 even though
        // validateData would accept it.
        if (!TextUtils.isEmpty(widgetViewType)) {
            switch (widgetViewType) {
                case "ALERT_VIEW":
                    return 93;
                case "LIST_VIEW":
                    return 94;
            }
        }

        return 0;
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Requires a non-null widgetViewType, since toLowerCase is called on it directly. Lowering
        // the case lets LIST_VIEW and list_view share one case; any other value fails validation.
        widgetViewType = widgetViewType.toLowerCase();
        switch (widgetViewType) {
            case "list_view":
                return new ScrollListWidget().validateData(data, header, productPageData);
            case "alert_view":
                return new SingleImageWidget().validateData(data, header, productPageData);
        }

        return false;
    }
}
