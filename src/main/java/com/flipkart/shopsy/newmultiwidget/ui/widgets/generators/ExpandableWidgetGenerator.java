/*
 * Picks one of four expandable widgets for the EXPANDABLE name. getId and validateData make the
 * same decision in the same order: a TILE view type first, then a flyout page, then a category
 * page, then the default. The chosen id and the check applied therefore agree, as long as the same
 * page value is passed to both. createWidget then turns ids 8 to 11 into their widget classes.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.generators;

import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.widget.category.CategoryWidget;
import app.widget.category.GridWidget;
import app.widget.category.TreeWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.ExpandableListWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;

/**
 * Generates Expandable Widgets
 * VIEW TYPE: EXPANDABLE -> 8
 * VIEW TYPE: EXPANDABLE -> 11
 * VIEW TYPE: EXPANDABLE -> 9
 * VIEW TYPE: EXPANDABLE -> 10 for widgetViewType = TILE
 */
public class ExpandableWidgetGenerator extends WidgetGenerator {

    public ExpandableWidgetGenerator() {
        super(new int[]{8, 9, 10, 11},"EXPANDABLE");
    }


    @Override
    public Widget createWidget(int viewType) {
        switch (viewType) {
            case 8:
                return new CategoryWidget();
            case 9:
                return new TreeWidget();
            case 10:
                return new GridWidget();
            case 11:
                return new ExpandableListWidget();
            // Any id outside 8 to 11 falls back to CategoryWidget, the same class that getId's
            // default of 8 selects.
            default:
                return new CategoryWidget();
        }
    }

    @Override
    public int getId(WidgetDetails details, String pageSource) {
        String widgetViewType = details.getWidget_view_type();

        // The view type is tested before the page source, so a TILE widget on a flyout page still
        // gets 10, not 11. All comparisons ignore case.
        if ("TILE".equalsIgnoreCase(widgetViewType)) {
            return 10;
        } else if ("flyout".equalsIgnoreCase(pageSource)) {
            return 11;
        } else if ("categoryPage".equalsIgnoreCase(pageSource)) {
            return 9;
        } else {
            return 8;
        }
    }


    @Override
    public boolean validateData(String widgetKey, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData, String widgetViewType, String pageContext) {
        // Follows getId's order but reads the page from pageContext. Callers must pass here the
        // value they gave getId as pageSource, or the check may belong to a different widget than
        // the one built.
        if ("TILE".equalsIgnoreCase(widgetViewType)) {
            return new GridWidget().validateData(data, header, productPageData);
        } else if ("flyout".equalsIgnoreCase(pageContext)) {
            return new ExpandableListWidget().validateData(data, header, productPageData);
        } else if ("categoryPage".equalsIgnoreCase(pageContext)) {
            return new TreeWidget().validateData(data, header, productPageData);
        } else {
            return new CategoryWidget().validateData(data, header, productPageData);
        }
    }
}
