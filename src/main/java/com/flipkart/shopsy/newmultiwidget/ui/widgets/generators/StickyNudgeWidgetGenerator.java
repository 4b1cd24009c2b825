/*
 * Registers view type 141 under STICKY_NUDGE and renders it with LanguageNudgeWidget. The payload
 * type alone decides whether it is shown.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.language.LanguageNudgeData;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.viewholder.LanguageNudgeWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class StickyNudgeWidgetGenerator extends WidgetGenerator {
    public StickyNudgeWidgetGenerator() {
        super(141, "STICKY_NUDGE");
    }

    @Override
    public Widget createWidget(int viewType) {
        // A new LanguageNudgeWidget is returned whatever viewType is passed, since 141 is the only
        // type registered.
        return new LanguageNudgeWidget();
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Accepts only a language nudge payload. Null data fails, because instanceof is false
        // for null.
        return data instanceof LanguageNudgeData;
    }
}
