/*
 * Matches a recently-viewed grid to how many entries the widget's data holds. getId returns 51 for
 * one entry, 52 for two and 53 for any other count, and createWidget turns those into the single,
 * double and triple row grid widgets from the pmuv2 package. Data is always validated with
 * TripleRowGridWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.DoubleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.SingleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.TripleRowGridWidget;

public class RecentlyViewedWidgetGenerator extends WidgetGenerator {

    public RecentlyViewedWidgetGenerator() {
        super(new int[]{51, 52, 53}, "RECENTLY_VIEWED");
    }

    @Override
    public Widget createWidget(int id) {
        // Unknown ids get a TripleRowGridWidget, the same as 53.
        switch (id) {
            case 51:
                return new SingleRowGridWidget();
            case 52:
                return new DoubleRowGridWidget();
            case 53:
                return new TripleRowGridWidget();
            default:
                return new TripleRowGridWidget();
        }
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        ResponseDataEvent dataEvent = widgetDetails.getData_();
        // Without a widget id or data, the count is skipped and 53 is returned.
        if ((widgetDetails.getWidget_id() != null) && dataEvent != null) {
            BaseEntity baseEntity = dataEvent.data;
            if (baseEntity != null) {
                // The entity must be a ListSection; a null entries list counts as zero, so 0, 3 or
                // 10 entries all end at 53.
                int numOfProducts = ((ListSection) baseEntity).entries == null ? 0 : ((ListSection) baseEntity).entries.size();
                if (numOfProducts == 1) {
                    return 51;
                } else if (numOfProducts == 2) {
                    return 52;
                }
            }
        }
        return 53;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // All three sizes use one validator: the triple-row widget's rules.
        return new TripleRowGridWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
