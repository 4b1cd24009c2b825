/*
 * Picks a product-module layout from the widget's theme and, for list and grid themes, from how
 * many entries the response holds. getId lower-cases the theme and either returns a fixed id or
 * defers to getListId or getGridId, which read the ListSection entries from the stored response.
 * createWidget then maps each of the fourteen registered ids to a widget class, with EmptyWidget
 * for any other. validateData follows the same theme keys but checks list and grid payloads with
 * row validators that differ from the classes createWidget builds.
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
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu.ProductCarouselWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmu.ProductRecyclerWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.DoublePmuCompactWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.DoublePmuWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.DoubleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.DualItemWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.MultiRowWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PairedRowsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuSingleCardWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.SinglePmuCompactWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.SinglePmuWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.SingleRowGridWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.TripleItemWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.TriplePmuCompactWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.TriplePmuWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.TripleRowGridWidget;

import java.util.List;

public class PmuV2WidgetGenerator extends WidgetGenerator {

    public PmuV2WidgetGenerator() {
        super(new int[]{39, 40, 41, 42, 43, 44, 45, 46, 47, 26, 63, 64, 65, 27}, "PMU_V2");
    }

    @Override
    public Widget createWidget(int id) {
        // Every id that getId, getListId and getGridId can return has a case here, so EmptyWidget
        // is reached only for ids none of this class's methods produce.
        switch (id) {
            case 39:
                return new SinglePmuWidget();
            case 40:
                return new DoublePmuWidget();
            case 41:
                return new TriplePmuWidget();
            case 43:
                return new SingleRowGridWidget();
            case 42:
                return new DoubleRowGridWidget();
            case 44:
                return new TripleRowGridWidget();
            case 46:
                return new SinglePmuCompactWidget();
            case 45:
                return new DoublePmuCompactWidget();
            case 47:
                return new TriplePmuCompactWidget();
            case 27:
                return new ProductRecyclerWidget();
            case 26:
                return new ProductCarouselWidget();
            case 64:
                return new PmuSingleCardWidget();
            case 65:
                return new DualItemWidget();
            case 63:
                return new TripleItemWidget();
            default:
                return new EmptyWidget();
        }
    }

    @Override
    public int getId(WidgetDetails details, String widgetKind) {
        ProductPageData attributes = details.getWidget_attributes();
        // Null attributes or an empty theme skip the switch and yield 27, the recycler layout;
        // lower-casing lets "GRID" and "grid" both reach getGridId.
        if (attributes != null && !TextUtils.isEmpty(attributes.theme)) {
            switch (attributes.theme.toLowerCase()) {
                case "card":
                    return 26;
                case "two_grid_view":
                    return 65;
                case "three_grid_view":
                    return 63;
                case "list":
                case "THREE_LIST_VIEW":
                    return getListId(details);
                case "grid":
                    return getGridId(details);
                case "solo_view":
                    return 64;
            }
        }
        return 27;
    }

    private int getListId(WidgetDetails details) {
        // The response data is cast to ListSection, so this path expects that type; a null entry
        // list counts as zero items.
        ResponseDataEvent responseDataEvent = details.getData_();
        if (responseDataEvent != null && responseDataEvent.data != null) {
            List<?> items = ((ListSection) responseDataEvent.data).entries;
            int i = 0;
            if (items != null) {
                i = items.size();
            }
            // Only exactly two or three entries pick the double (40) or triple (41) layout; zero,
            // one, four or more entries, or a missing response, all give the single layout 39.
            if (i == 2) {
                return 40;
            } else if (i == 3) {
                return 41;
            }
        }
        return 39;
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

            // Example: six entries with a kind set give 47 (TriplePmuCompactWidget), without one
            // 44 (TripleRowGridWidget); counts other than 2, 4 or 6 fall through to 42.
            if (size == 2) {
                return showCompact ? 45 : 42;
            } else if (size == 4) {
                return showCompact ? 46 : 43;
            } else if (size == 6) {
                return showCompact ? 47 : 44;
            }
        }
        // Reached for a missing response or an unmatched count, so the default grid is the
        // two-entry, non-compact layout.
        return 42;
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // A non-empty theme always overrides the caller's kind, so validation follows the same key
        // getId uses; the kind argument matters only when the theme is absent.
        if (widgetAttributes != null && !TextUtils.isEmpty(widgetAttributes.theme)) {
            widgetKind = widgetAttributes.theme;
        } else if (TextUtils.isEmpty(widgetKind)) {
            // Normalises "" to null; either way the check below skips the switch and falls through
            // to the recycler validator.
            widgetKind = null;
        }

        if (!TextUtils.isEmpty(widgetKind)) {
            // Validators are chosen per theme, not per final layout: every list size is checked by
            // MultiRowWidget and every grid size by PairedRowsWidget, while card, two_grid_view,
            // three_grid_view and solo_view use the same classes createWidget builds for them.
            switch (widgetKind.toLowerCase()) {
                case "card":
                    return new ProductCarouselWidget().validateData(body, header, widgetAttributes);
                case "list":
                case "THREE_LIST_VIEW":
                    return new MultiRowWidget().validateData(body, header, widgetAttributes);
                case "grid":
                    return new PairedRowsWidget().validateData(body, header, widgetAttributes);
                case "two_grid_view":
                    return new DualItemWidget().validateData(body, header, widgetAttributes);
                case "three_grid_view":
                    return new TripleItemWidget().validateData(body, header, widgetAttributes);
                case "solo_view":
                    return new PmuSingleCardWidget().validateData(body, header, widgetAttributes);
            }
        }
        // Unknown, empty or missing kinds validate as the recycler layout, matching getId's
        // default of 27.
        return new ProductRecyclerWidget().validateData(body, header, widgetAttributes);
    }
}
