/*
 * Chooses one of five creative card layouts for the CREATIVE_CARD name. getId reads the widget
 * view type and, for MULTI_GRID_VIEW, the number of entries in a ProgressBlock payload; from these
 * it picks 3, 4, 5, 123 or 124, or 0 when nothing matches. createWidget turns that id into the
 * matching column widget, and any other id into an EmptyWidget. Validation is shared by all five
 * layouts through CreativeCardWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.event.ResponseDataEvent;
import app.database.WidgetDetails;
import app.ui.AnchorRecord;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.CreativeCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.FiveColumnCreativeCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.FourColumnCreativeCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.SingleColumnCreativeCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.ThreeColumnCreativeCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard.TwoColumnCreativeCardWidget;
import model2.ProgressBlock;

import java.util.List;

/**
 * widgetViewTypes = {SOLO_VIEW, TWO_GRID_VIEW, THREE_HORIZONTAL_VIEW, MULTI_GRID_VIEW}
 * widgetType = CREATIVE_CARD
 */
public class CreativeCardWidgetGenerator extends WidgetGenerator {

    public CreativeCardWidgetGenerator() {
        // These five ids are the only ones createWidget maps to a real card. getId can also return
        // 0, which falls through to EmptyWidget.
        super(new int[]{3, 4, 5,123,124}, "CREATIVE_CARD");
    }

    @Override
    public Widget createWidget(int viewType) {

        switch (viewType) {
            case 3:
                return new SingleColumnCreativeCardWidget();

            case 4:
                return new TwoColumnCreativeCardWidget();

            case 5:
                return new ThreeColumnCreativeCardWidget();

            case 123:
                return new FourColumnCreativeCardWidget();

            case 124:
                return new FiveColumnCreativeCardWidget();
        }

        // Reached for the 0 that getId returns and for any id outside the registered list, so an
        // unmatched layout renders empty instead of failing.
        return new EmptyWidget();
    }

    @Override
    public int getId(WidgetDetails details, String pageSource) {

        // View type names are compared case-insensitively below, so solo_view and SOLO_VIEW pick
        // the same layout.
        String widgetViewType = details.getWidget_view_type();

        ResponseDataEvent entityData = details.getData_();
        if (entityData != null) {
            BaseEntity entity = entityData.data;
            // Only a ProgressBlock payload carries the entry list that decides the layout. Any
            // other payload type, or null data, ends at 0.
            if (entity instanceof ProgressBlock) {
                List<ValueWrapper<AnchorRecord>> items = ((ProgressBlock) entity).entries;
                if (items != null && !items.isEmpty()) {
                    // A named view wins whatever the count: SOLO_VIEW with 4 entries still gives
                    // 3. MULTI_GRID_VIEW instead follows the entry count, so 2 entries give 4 and
                    // 5 entries give 124, while 6 or more entries match no branch and yield 0.
                    if ("SOLO_VIEW".equalsIgnoreCase(widgetViewType) || ("MULTI_GRID_VIEW".equalsIgnoreCase(widgetViewType) && items.size() == 1)) {
                        return 3;
                    } else if ("TWO_GRID_VIEW".equalsIgnoreCase(widgetViewType) || ("MULTI_GRID_VIEW".equalsIgnoreCase(widgetViewType) && items.size() == 2)) {
                        return 4;
                    } else if ("THREE_HORIZONTAL_VIEW".equalsIgnoreCase(widgetViewType) || ("MULTI_GRID_VIEW".equalsIgnoreCase(widgetViewType) && items.size() == 3)) {
                        return 5;
                    }else if ("MULTI_GRID_VIEW".equalsIgnoreCase(widgetViewType) && items.size() == 4) {
                        return 123;
                    }else if ("MULTI_GRID_VIEW".equalsIgnoreCase(widgetViewType) && items.size() == 5) {
                        return 124;
                    }
                }
            }
        }

        // Also reached when entries is null or empty, even for SOLO_VIEW, so such a card gets the
        // EmptyWidget.
        return 0;
    }

    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // The same CreativeCardWidget check runs for every layout. Neither widgetViewType nor the
        // entry count is consulted here.
        return new CreativeCardWidget().validateData(data, header, productPageData);
    }
}
