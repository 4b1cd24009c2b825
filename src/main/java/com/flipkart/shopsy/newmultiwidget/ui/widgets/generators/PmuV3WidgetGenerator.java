/*
 * Selects a multirow product layout from the widget's theme and, for list and grid themes, from
 * the number of entries in the stored response. getId lower-cases the theme and returns a fixed id
 * or defers to getListId or getGridId, which count the ListSection entries. createWidget maps the
 * resulting id to a widget class, with EmptyWidget for ids outside its switch. validateData keys
 * on the same theme but uses grouped validators, so list and grid payloads are each checked by one
 * class regardless of the row layout chosen.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import android.text.TextUtils;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.model8.ListSection;
import app.model4.WidgetHeader;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.EmptyWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.DoubleRowAltWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.DoubleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.DoubleRowWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.DoubleRowWidget2;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.EdgeToEdgeHeaderWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.MultiRowWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.PairedRowsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.SingleProductWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.SingleRowAltWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.SingleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.SingleRowWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.TripleRowAltWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.TripleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.TripleRowGridWidget2;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.TripleRowWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucarousel.PmuCarousel;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucarousel.PmuCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuSingleCardWidget;

import java.util.List;

public class PmuV3WidgetGenerator extends WidgetGenerator {

    public PmuV3WidgetGenerator() {
        // Every id that getId and its two helpers can return is in this list and has a case in
        // createWidget.
        super(new int[]{144, 145, 146, 147, 148, 149, 150, 151, 152, 155, 156, 157, 158, 180, 182}, "PMU_V3");
    }

    @Override
    public Widget createWidget(int id) {
        // Ids form families: 144 to 146 plain rows, 147 to 149 grids, 150 to 152 the compact grid
        // variants, with 156 to 158, 180 and 182 set directly by getId.
        switch (id) {
            case 148:
                return new SingleRowGridWidget();
            case 147:
                return new DoubleRowGridWidget();
            case 149:
                return new TripleRowGridWidget2();
            case 144:
                return new SingleRowWidget();
            case 145:
                return new DoubleRowWidget2();
            case 146:
                return new TripleRowWidget();
            case 151:
                return new SingleRowAltWidget();
            case 150:
                return new DoubleRowAltWidget();
            case 152:
                return new TripleRowAltWidget();
            case 156:
                return new TripleRowGridWidget();
            case 157:
                return new SingleProductWidget();
            case 158:
                return new DoubleRowWidget();
            case 182:
                return new PmuCarouselWidget();
            case 180:
                return new EdgeToEdgeHeaderWidget();
            default:
                return new EmptyWidget();
        }
    }

    @Override
    public int getId(WidgetDetails details, String widgetKind) {
        ProductPageData attributes = details.getWidget_attributes();
        // Without attributes or a theme the result is 156, a TripleRowGridWidget;
        // "three_grid_view" has no case here and reaches the same default, which matches
        // validateData's three_grid_view check.
        if (attributes != null && !TextUtils.isEmpty(attributes.theme)) {
            switch (attributes.theme.toLowerCase()) {
                case "list_view":
                    return 180;
                case "list":
                case "THREE_LIST_VIEW":
                    return getListId(details);
                case "slider_view":
                    return 182;
                case "grid":
                    return getGridId(details);
                case "solo_view":
                    return 157;
                case "two_grid_view":
                    return 158;
            }
        }
        return 156;
    }

    private int getListId(WidgetDetails details) {
        // The response data is cast to ListSection, so this path expects that type; a null entry
        // list counts as zero.
        ResponseDataEvent responseDataEvent = details.getData_();
        if (responseDataEvent != null && responseDataEvent.data != null) {
            List<?> items = ((ListSection) responseDataEvent.data).entries;
            int i = 0;
            if (items != null) {
                i = items.size();
            }
            // Example: three entries give 146 (TripleRowWidget) and two give 145
            // (DoubleRowWidget2); any other count, or no response, gives 144 (SingleRowWidget).
            if (i == 2) {
                return 145;
            } else if (i == 3) {
                return 146;
            }
        }
        return 144;
    }

    private int getGridId(WidgetDetails details) {
        ResponseDataEvent responseDataEvent = details.getData_();
        if (responseDataEvent != null && responseDataEvent.data != null) {
            List<?> items = ((ListSection) responseDataEvent.data).entries;
            int size = 0;
            if (items != null) {
                size = items.size();
            }

            // a non-empty kind selects the compact variants
            ProductPageData attributes = details.getWidget_attributes();
            boolean showCompact = attributes != null && !TextUtils.isEmpty(attributes.kind);

            // Example: four entries give 148 (SingleRowGridWidget), or 151 (SingleRowAltWidget)
            // when kind is non-empty; counts other than 2, 4 and 6 fall through to 147.
            if (size == 2) {
                return showCompact ? 150 : 147;
            } else if (size == 4) {
                return showCompact ? 151 : 148;
            } else if (size == 6) {
                return showCompact ? 152 : 149;
            }
        }
        // Missing response data or an unmatched count yields the two-entry, non-compact grid.
        return 147;
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // The theme takes precedence over the caller's kind so validation follows the same key as
        // getId; an empty kind is set to null, which skips the switch.
        if (widgetAttributes != null && !TextUtils.isEmpty(widgetAttributes.theme)) {
            widgetKind = widgetAttributes.theme;
        } else if (TextUtils.isEmpty(widgetKind)) {
            widgetKind = null;
        }

        if (!TextUtils.isEmpty(widgetKind)) {
            // "list_view" is validated with the list themes by MultiRowWidget even though getId
            // sends it to EdgeToEdgeHeaderWidget; every grid size is validated by
            // PairedRowsWidget, and slider_view by PmuCarousel rather than PmuCarouselWidget.
            switch (widgetKind.toLowerCase()) {
                case "slider_view":
                    return new PmuCarousel().validateData(body, header, widgetAttributes);
                case "list":
                case "list_view":
                case "THREE_LIST_VIEW":
                    return new MultiRowWidget().validateData(body, header, widgetAttributes);
                case "grid":
                    return new PairedRowsWidget().validateData(body, header, widgetAttributes);
                case "two_grid_view":
                    return new DoubleRowWidget().validateData(body, header, widgetAttributes);
                case "three_grid_view":
                    return new TripleRowGridWidget().validateData(body, header, widgetAttributes);
                case "solo_view":
                    return new PmuSingleCardWidget().validateData(body, header, widgetAttributes);
            }
        }
        // Unknown or absent kinds are checked by DoubleRowWidget, the class createWidget builds
        // for 158.
        return new DoubleRowWidget().validateData(body, header, widgetAttributes);
    }
}
