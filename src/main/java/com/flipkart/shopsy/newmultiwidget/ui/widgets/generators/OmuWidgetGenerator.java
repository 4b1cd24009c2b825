/*
 * Maps an OMU widget's view type to one of nine layout ids and each id to a widget class, and
 * validates payloads by widget kind. getId reads the view type from the stored details,
 * upper-cases it and picks an id. createWidget later turns that id into a fresh widget, with
 * ProductListWidget for anything unmatched. validateData is keyed on the kind string rather than
 * the view type, and it checks with a throwaway instance whose class is not always the one
 * createWidget builds for the same name.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import wrapper.ValueWrapper;
import android.text.TextUtils;
import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import app.widget.product.CrossSellWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.BigAndSmallCardsBgWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.BigAndSmallCardsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.GridCardsBaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.GridCardsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.LinearCardsWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.OmuRecyclerWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.ProductListWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.ThreeCardOmuWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.TwoCardOmuBaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.TwoCardOmuWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard.TwoCardWithLeftViewOmuWidget;

public class OmuWidgetGenerator extends WidgetGenerator {

    public OmuWidgetGenerator() {
        // The nine ids listed here are exactly the ones createWidget's switch handles, and each is
        // a value getId can return.
        super(new int[]{19, 20, 21, 22, 23, 101, 177, 178, 179}, "OMU");
    }

    @Override
    public Widget createWidget(int id) {
        // Example: getId gives 179 for a "four_grid_view_v2" view type, and 179 here builds a
        // BigAndSmallCardsBgWidget.
        switch (id) {
            case 19:
                return new ProductListWidget();
            case 177:
                return new TwoCardWithLeftViewOmuWidget();
            case 178:
                return new LinearCardsWidget();
            case 179:
                return new BigAndSmallCardsBgWidget();
            case 20:
                return new OmuRecyclerWidget();
            case 21:
                return new TwoCardOmuWidget();
            case 22:
                return new BigAndSmallCardsWidget();
            case 23:
                return new GridCardsWidget();
            case 101:
                return new CrossSellWidget();
        }
        // Reached for any id outside the nine, so an unknown id renders as a product list instead
        // of failing.
        return new ProductListWidget();
    }

    @Override
    public int getId(WidgetDetails details, String widgetKind) {
        final String widgetViewType = details.getWidget_view_type();
        if (widgetViewType != null) {
            // Upper-casing makes the match ignore case, so "list_view" and "LIST_VIEW" both give
            // 178; "LIST" (101, CrossSellWidget) and "LIST_VIEW" (178, LinearCardsWidget) are
            // separate layouts.
            switch (widgetViewType.toUpperCase()) {
                case "LIST":
                    return 101;
                case "FOUR_GRID_VIEW_V2":
                    return 179;
                case "FOUR_GRID_VIEW":
                    return 23;
                case "THREE_GRID_VIEW":
                    return 22;
                case "LIST_VIEW":
                    return 178;
                case "TWO_GRID_VIEW":
                    return 21;
                case "TWO_GRID_VIEW_V2":
                    return 177;
            }
        }
        // With no recognised view type, a header with a title selects the recycler layout (20).
        // Otherwise the plain product list (19) is used.
        ValueWrapper<WidgetHeader> widgetHeader = details.getWidget_header();
        if (widgetHeader != null && widgetHeader.value != null && widgetHeader.value.title != null)
            return 20;
        return 19;
    }

    @Override
    public boolean validateData(String contextKey, BaseEntity body, ValueWrapper<WidgetHeader> header,
                                ProductPageData widgetAttributes, String widgetKind, String providerKey) {
        // TextUtils.isEmpty is true for both null and "", so toUpperCase below never runs on null
        // and a missing kind is checked as a plain product list.
        if (TextUtils.isEmpty(widgetKind)) {
            return new ProductListWidget().validateData(body, header, widgetAttributes);
        } else {
            // Kinds share validators in pairs: both two-grid kinds use TwoCardOmuBaseWidget and
            // both four-grid kinds GridCardsBaseWidget, while "LIST_VIEW" is checked by
            // ThreeCardOmuWidget although getId maps that view type to LinearCardsWidget.
            switch (widgetKind.toUpperCase()) {
                case "LIST":
                    return new CrossSellWidget().validateData(body, header, widgetAttributes);
                case "TWO_GRID_VIEW":
                case "TWO_GRID_VIEW_V2":
                    return new TwoCardOmuBaseWidget().validateData(body, header, widgetAttributes);
                case "THREE_GRID_VIEW":
                case "LIST_VIEW":
                    return new ThreeCardOmuWidget().validateData(body, header, widgetAttributes);
                case "FOUR_GRID_VIEW_V2":
                case "FOUR_GRID_VIEW":
                    return new GridCardsBaseWidget().validateData(body, header, widgetAttributes);
                default:
                    return new ProductListWidget().validateData(body, header, widgetAttributes);
            }
        }
    }
}
