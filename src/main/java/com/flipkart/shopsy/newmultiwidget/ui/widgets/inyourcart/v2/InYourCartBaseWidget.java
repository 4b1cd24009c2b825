/*
 * Base widget for in-your-cart lists that hides and removes itself when it has no items. Otherwise
 * it applies layout, title, background and the header button's tracking tag. A click on the basket
 * offer callout sends offer tracking from a map stored on the view, any other click sends
 * in-your-cart click tracking, and every click then goes to the parent handler.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.ui.BaseComponent;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;

import java.util.List;
import java.util.Map;

import app.analytics2.OmnitureTracker;

public class InYourCartBaseWidget extends BaseWidget {
    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        // super.bindData runs first so the base state is set before the empty check may remove the
        // widget.
        super.bindData(widgetDetails, widgetPageInfo, host);
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetDetails);
        ValueWrapper<WidgetHeader> widgetHeader = widgetDetails.getWidget_header();
        // A null or empty list hides the root view and removes the widget from its screen; the
        // early return skips all header and layout binding.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }
        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        bindDataToTitle(widgetHeader, widgetDetails.getWidget_attributes(), host);
        // Hook for subclasses; this class leaves the background unchanged.
        setBackGroundColor(widgetDetails.getWidget_attributes(), widgetDetails.getWidget_header());
        InYourCartBinder.setTrackingTag(headerButton, widgetHeader != null ? widgetHeader.tracking : null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.basket_offer_callout) {
            // send offer callout click
            Object callRef = view.getTag(R.string.tag_ref);
            // The tag is sent only when it is a Map, and its entries are cast to String keys and
            // values without a check.
            if (callRef instanceof Map) {
                OmnitureTracker.sendBasketOfferCalloutClickTracking((Map<String, String>) callRef);
            }
        } else {
            InYourCartBinder.sendInYourCartClickTracking(view);
        }
        // Runs after either tracking call, so default click handling happens for every view.
        super.onClick(view);
    }

    protected void setBackGroundColor(ProductPageData productPageData, ValueWrapper<WidgetHeader> headerValueWrapper) {
        // implemented by child classes, no implementation of default nature
    }
}
