/*
 * Picks one of several announcement layouts from the widget's view type and creates the widget for
 * that choice. getId maps the view type to 1, 121, 125, 128 or 132, and createWidget builds the
 * matching widget class. validateData checks every variant against StandardAnnouncementWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.CompactAnnouncementWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.StandardAnnouncementWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.TimerImageAnnouncementWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.TimerTextAnnouncementWidget;

public class AnnouncementWidgetGenerator extends WidgetGenerator {

    public AnnouncementWidgetGenerator() {
        super(new int[]{1, 121, 125, 128, 132}, "ANNOUNCEMENT");
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public Widget createWidget(int id) {
        // Ids 1, 121, 125 and 128 each get their own class; any other id, 132 included, leaves the
        // switch and gets an EmptyWidget.
        switch (id) {
            case 1:
                return new StandardAnnouncementWidget();
            case 121:
                return new CompactAnnouncementWidget();
            case 125:
                return new TimerImageAnnouncementWidget();
            case 128:
                return new TimerTextAnnouncementWidget();
        }
        return new EmptyWidget();
    }

    @Override
    public int getId(WidgetDetails widgetDetails, String viewType) {
        // Id 1 is the result for a null, empty or unrecognised view type.
        int widgetId = 1;

        String widgetViewType = widgetDetails.getWidget_view_type();
        if(!TextUtils.isEmpty(widgetViewType)) {
            // Compared in upper case, so "timed" selects 125 just as "TIMED" does.
            widgetViewType = widgetViewType.toUpperCase();

            switch (widgetViewType) {
                case "CENTRE_ALIGN_VIEW":
                    widgetId = 121;
                    break;
                case "TIMED":
                    widgetId = 125;
                    break;
                case "TIMED_MULTI_LINE":
                    widgetId = 128;
                    break;
                // STATUS_SUMMARY yields 132, which has no case in createWidget.
                case "STATUS_SUMMARY":
                    widgetId = 132;
                    break;
            }
        }

        return widgetId;
    }

    @Override
    public boolean validateData(String widgetType, BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerWrapper, ProductPageData productPageData, String viewType,String widgetState) {
        // Validation does not depend on the chosen id: the compact and timed variants are also
        // checked with the standard widget's rules.
        return new StandardAnnouncementWidget().validateData(baseEntity, headerWrapper, productPageData);
    }
}
