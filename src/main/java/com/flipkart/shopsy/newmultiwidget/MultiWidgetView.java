/*
 * Extends the Widget contract by re-declaring its binding, lifecycle, viewability, data-validation
 * and view-creation methods with the same signatures. It adds two operations of its own: showing a
 * message string and dismissing a dialog.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.cart.model.ProductPageData;

import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import wrapper.ValueWrapper;

import app.event.EntityMap;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.Widget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import app.database.WidgetDetails;

public interface MultiWidgetView extends Widget {

    @Override
    void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost);

    @Override
    void viewStarted(View view);

    @Override
    void viewEnded(View view);

    @Override
    void viewAbilityStarted(View view);

    @Override
    void viewAbilityEnded(View view, ViewabilityEvent event);

    @Override
    void setWidgetInterfaceCallback(MultiWidgetCallback multiWidgetCallback);

    @Override
    void setContextManager(ContextManager contextManager, ImpressionInfo impressionInfo, String parentScreenName);

    @Override
    void updatePageData(EntityMap entityMap);

    @Override
    WidgetPageInfo getWidgetPageInfo();

    @Override
    View createView(ViewGroup viewGroup);

    @Override
    boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> valueWrapper, ProductPageData productPageData);

    @Override
    View getView();

    @Override
    void onViewRecycled();

    /**
     * Not part of Widget; only types implementing this interface expose it.
     */
    void dismissDialog();

    /**
     * Takes only the message text, so how it is shown is left wholly to the implementation.
     */
    void showMessage(String message);
}
