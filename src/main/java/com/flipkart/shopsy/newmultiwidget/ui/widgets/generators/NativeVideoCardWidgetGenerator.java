/*
 * Chooses among one-, two- and three-column native video widgets by view type: TWO_GRID_VIEW gives
 * 87, THREE_HORIZONTAL_VIEW gives 88, and anything else gives 86. getId and validateData use the
 * same case-insensitive match, with validateData reading the view type from parameter s, so the
 * widget picked and the validator applied agree.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard.SingleColumnNativeVideoWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard.TripleColumnNativeVideoWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard.TwoColumnNativeVideoWidget;

public class NativeVideoCardWidgetGenerator extends WidgetGenerator {

    public NativeVideoCardWidgetGenerator() {
        super(new int[]{86, 87, 88}, "NATIVE_VIDEO_CARD");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 87:
                return new TwoColumnNativeVideoWidget();
            case 88:
                return new TripleColumnNativeVideoWidget();
        }
        // Id 86 and any unlisted id build the single-column widget.
        return new SingleColumnNativeVideoWidget();
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String s) {
        String widgetView = widgetDetails.getWidget_view_type();
        if ("TWO_GRID_VIEW".equalsIgnoreCase(widgetView)) {
            return 87;
        } else if ("THREE_HORIZONTAL_VIEW".equalsIgnoreCase(widgetView)) {
            return 88;
        }
        return 86;
    }

    @Override
    public boolean validateData(String id, BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData, String s, String d) {
        // Here s carries the view type; a null or unmatched value is validated as single column.
        if ("TWO_GRID_VIEW".equalsIgnoreCase(s)) {
            return new TwoColumnNativeVideoWidget().validateData(baseEntity, valueWrapper, productPageData);
        } else if ("THREE_HORIZONTAL_VIEW".equalsIgnoreCase(s)) {
            return new TripleColumnNativeVideoWidget().validateData(baseEntity, valueWrapper, productPageData);
        }
        return new SingleColumnNativeVideoWidget().validateData(baseEntity, valueWrapper, productPageData);
    }
}
