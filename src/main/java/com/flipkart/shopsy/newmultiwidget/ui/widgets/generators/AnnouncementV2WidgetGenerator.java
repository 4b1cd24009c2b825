/*
 * Chooses among three announcement widget layouts from the widget's view type and builds the
 * matching widget. getId maps the view type to 113, 173 or 174, and createWidget turns that id
 * into a widget instance. Validation ignores the chosen id and always applies
 * AnnouncementV2Widget's rules.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import announcementv2.AnnouncementV2Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.AnnouncementAltWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.AnnouncementWidget;

public class AnnouncementV2WidgetGenerator extends WidgetGenerator {


    public AnnouncementV2WidgetGenerator() {
        // The id array holds exactly the ids getId can return here, with 113 as its default.
        super(new int[]{113, 173, 174}, "ANNOUNCEMENT_V2");
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public Widget createWidget(int id) {
        // Any id other than the three getId returns falls back to an EmptyWidget.
        switch (id) {
            case 173 :
                return new AnnouncementWidget();
            case 174 :
                return new AnnouncementAltWidget();
            case 113:
                return new AnnouncementV2Widget();
            default:
                return new EmptyWidget();
        }
    }


    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        // Starting at 113 means a null, empty or unmatched view type keeps the V2 layout.
        int widgetId = 113;

        String widgetViewtype = widgetDetails.getWidget_view_type();
        if (!TextUtils.isEmpty(widgetViewtype)) {
            // Upper-casing makes the match ignore case, so "curved" gives 173 just as "CURVED"
            // does.
            widgetViewtype = widgetViewtype.toUpperCase();
            switch (widgetViewtype) {
                case "CURVED":
                    widgetId = 173;
                    break;
                case "RIGHT_ALIGNED_CURVED":
                    widgetId = 174;
                    break;
                
            }
        }

        return widgetId;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Checks the data with AnnouncementV2Widget for every view type, including the curved ones
        // mapped to 173 and 174.
        return new AnnouncementV2Widget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
