/*
 * Chooses among three order-in-transit layouts. getId maps the view type to 167, 168 or 169,
 * createWidget turns those into SimpleWidget, PromoWidget or PathWidget, and validateData picks a
 * validator from the attributes' theme. Both selections fall back to the simple layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import widgets.PathWidget;
import widgets.PromoWidget;
import widgets.SimpleWidget;

public class OrderInTransitV2WidgetGenerator extends WidgetGenerator {

    public OrderInTransitV2WidgetGenerator() {
        super(new int[]{167, 168, 169}, "ORDER_IN_TRANSIT_V2");
    }

    @Override
    public Widget createWidget(int id) {
        switch (id) {
            case 167:
                return new SimpleWidget();
            case 168:
                return new PromoWidget();
            case 169:
                return new PathWidget();
            default:
                return new SimpleWidget();
        }
    }

    @Override
    public int getId(WidgetDetails details, String widgetType) {
        final String widgetViewType = details.getWidget_view_type();
        // A missing view type goes straight to the simple layout, and the switch below compares
        // exactly, so a lower-case "view_with_action" also ends at 167.
        if (widgetViewType == null)
            return 167;
        switch (widgetViewType) {
            case "VIEW_WITH_TIMELINE":
                return 169;
            case "VIEW_WITH_ACTION":
                return 168;
        }
        return 167;
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // Starts false so that null attributes or a null theme reject the payload without running
        // any widget validator.
        boolean isValid = false;
        if (widgetAttributes != null && widgetAttributes.theme != null) {
            String theme = widgetAttributes.theme;
            // The theme is upper-cased, so unlike getId this match ignores case; "SOLO_VIEW" and
            // unknown themes both use SimpleWidget's check.
            switch (theme.toUpperCase()) {
                case "SOLO_VIEW":
                    isValid = new SimpleWidget().validateData(body, header, widgetAttributes);
                    break;
                case "VIEW_WITH_ACTION":
                    isValid = new PromoWidget().validateData(body, header, widgetAttributes);
                    break;
                case "VIEW_WITH_TIMELINE":
                    isValid = new PathWidget().validateData(body, header, widgetAttributes);
                    break;
                default:
                    isValid = new SimpleWidget().validateData(body, header, widgetAttributes);
                    break;
            }
        }
        return isValid;
    }
}
