/*
 * Picks between two category navigation layouts by theme. Both ids, 75 and 110, build a
 * CategoryWidget, and validation always uses CategoryWidget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.widget.category.CategoryWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

public class RichNavigationWidgetGenerator extends WidgetGenerator {

    public RichNavigationWidgetGenerator() {
        super(new int[]{75, 110}, "RICH_NAVIGATION");
    }

    @Override
    public Widget createWidget(int id) {
        // The id does not change the class: 75 and 110 both yield a CategoryWidget.
        return new CategoryWidget();
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        ProductPageData widgetAttributes = widgetDetails.getWidget_attributes();
        ResponseDataEvent dataEvent = widgetDetails.getData_();
        // With no response data the result is 0, before any theme check.
        if(dataEvent != null) {
            String theme = widgetAttributes != null ? widgetAttributes.theme : null;
            if (theme != null) {
                theme = theme.toUpperCase();
                switch (theme) {
                    // Only NAV_HORIZONTAL, in any letter case, selects 110; every other theme, and
                    // a null theme, gives 75.
                    case "NAV_HORIZONTAL":
                        return 110;
                    default:
                        return 75;//default
                }
            }
            return 75;//default
        }
        return 0;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Validation is the same for both layouts.
        return new CategoryWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
