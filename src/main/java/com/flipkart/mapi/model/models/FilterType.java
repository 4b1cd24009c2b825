/*
 * Three filter kinds, each paired with a WidgetType constant; getWidgetType and the public
 * widgetType field give the same value.
 */
package com.flipkart.mapi.model.models;

import com.flipkart.mapi.model.component.data.renderables.WidgetType;

public enum FilterType {
    SINGLE_SELECTABLE(WidgetType.FILTER_SINGLESELECT_WIDGET),
    MULTI_SELECTABLE(WidgetType.FILTER_MULTISELECT_WIDGET),
    BOOLEAN(WidgetType.FILTER_BOOLEAN_WIDGET);

    FilterType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public WidgetType widgetType;
}
