/*
 * Defines the contract for a multi-widget list item: create its view, validate and bind data,
 * report page info, recycle, and react to viewability callbacks. In the implementations shown,
 * createView sets up the root that bindData later fills, and validateData is a check on the data
 * type alone.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;

import app.model4.WidgetHeader;

import app.cart.model.ProductPageData;

import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import app.event.EntityMap;
import app.model8.BaseEntity;

public interface Widget extends ViewabilityListener {
    View getView();

    View createView(ViewGroup parent);

    void updatePageData(EntityMap update);

    /**
     * The implementations shown decide from the data's type and fields. Some also check that an ID
     * is not empty.
     */
    boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData attrs);

    /**
     * In the implementations shown, this reads fields that createView set, so it must come after
     * createView.
     */
    void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost widgetDataHolder);

    void setContextManager(ContextManager contextManager, ImpressionInfo impressionInfoFromPreviousPage, String parentScreenName);

    WidgetPageInfo getWidgetPageInfo();

    void onViewRecycled();

    void viewStarted(View view);

    void viewAbilityStarted(View view);

    void viewEnded(View view);

    void viewAbilityEnded(View view, ViewabilityEvent viewabilityInfo);

    void setWidgetInterfaceCallback(MultiWidgetCallback callback);
}
