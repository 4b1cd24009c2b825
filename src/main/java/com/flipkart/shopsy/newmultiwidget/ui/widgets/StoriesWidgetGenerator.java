/*
 * Registers StoriesWidget for one view type and name, creating a new widget per request and
 * delegating validation to StoriesWidget's own rule.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.model4.WidgetHeader;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.generators.WidgetGenerator;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;
import app.model8.BaseEntity;

public class StoriesWidgetGenerator extends WidgetGenerator {
    public StoriesWidgetGenerator() {
        // One view type, 165, under the name STORIES_WIDGET.
        super(new int[]{165}, "STORIES_WIDGET");
    }


    @Override
    public Widget createWidget(int viewType) {
        return new StoriesWidget();
    }

    @Override
    public boolean validateData(String parent, BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData attrs, String widgetName, String viewTypeString) {
        // A fresh widget with no view is made only to reuse its validateData, which accepts only
        // WidgetSection data.
        final StoriesWidget dummy = new StoriesWidget();
        return dummy.validateData(data, header, attrs);
    }
}
