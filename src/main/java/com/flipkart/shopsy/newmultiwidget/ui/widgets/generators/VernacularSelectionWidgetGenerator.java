/*
 * Maps view type 143, named VERNACULAR_SELECTION, to VernacularWidget. That class both renders the
 * selection and decides whether its payload is usable.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.vernacular.VernacularWidget;

public class VernacularSelectionWidgetGenerator extends WidgetGenerator {
    public VernacularSelectionWidgetGenerator() {
        super(143, "VERNACULAR_SELECTION");
    }

    @Override
    public Widget createWidget(int viewType) {
        return new VernacularWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Delegates to a fresh VernacularWidget's check. widgetKey, widgetViewType and pageContext
        // are ignored, so the page has no effect on the result.
        return new VernacularWidget().validateData(data, header, productPageData);
    }
}
