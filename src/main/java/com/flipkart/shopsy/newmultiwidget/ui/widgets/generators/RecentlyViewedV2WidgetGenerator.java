/*
 * Sizes a recently-viewed grid to the number of entries in the widget's data. getId returns 160
 * for one entry, 161 for two and 162 otherwise, and createWidget maps those ids to the single,
 * double and triple row grid widgets from the multirow package. Validation always uses
 * TripleRowGridWidget2's rules.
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
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.DoubleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.SingleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.TripleRowGridWidget2;

public class RecentlyViewedV2WidgetGenerator extends WidgetGenerator {

    public RecentlyViewedV2WidgetGenerator() {
        super(new int[]{160, 161, 162}, "RECENTLY_VIEWED_V2");
    }

    @Override
    public Widget createWidget(int id) {
        // Any id other than 160 or 161 gets a TripleRowGridWidget2, the same as 162.
        switch (id) {
            case 160:
                return new SingleRowGridWidget();
            case 161:
                return new DoubleRowGridWidget();
            case 162:
                return new TripleRowGridWidget2();
            default:
                return new TripleRowGridWidget2();
        }
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        ResponseDataEvent dataEvent = widgetDetails.getData_();
        // A null widget id or missing data skips the count and gives the triple-row default, 162.
        if ((widgetDetails.getWidget_id() != null) && dataEvent != null) {
            BaseEntity baseEntity = dataEvent.data;
            if (baseEntity != null) {
                // The entity is cast to ListSection and a null entries list counts as zero, so 0
                // entries, or 3 and more, give 162.
                int numOfProducts = ((ListSection) baseEntity).entries == null ? 0 : ((ListSection) baseEntity).entries.size();
                if (numOfProducts == 1) {
                    return 160;
                } else if (numOfProducts == 2) {
                    return 161;
                }
            }
        }
        return 162;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Data is checked against the triple-row rules even when getId picks 160 or 161.
        return new TripleRowGridWidget2().validateData(baseEntity, headerWrapper, productPageData);
    }
}
