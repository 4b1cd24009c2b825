/*
 * Base for the cart summary widgets. bindData hides and removes the widget when it has no data;
 * otherwise it applies layout details, the title, a background hook and header tracking. onClick
 * sends tracking for the tapped view and then passes the click on to BaseWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.view.View;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;

import app.cart.model.ProductPageData;

import java.util.List;
import java.util.Map;

import app.model4.BaseModel;
import app.model4.WidgetHeader;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

public class InYourCartWidget extends BaseWidget {

    @Override
    public void bindData(WidgetDetails widget_data, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetViewHolder) {
        super.bindData(widget_data, widgetPageInfo, multiWidgetViewHolder);
        List<ValueWrapper<BaseModel>> data = getWidgetDataList(widget_data);
        ValueWrapper<WidgetHeader> headerTypeValueWrapper = widget_data.getWidget_header();
        // The header is read before this check, but on empty data nothing else is bound.
        if (data == null || data.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widget_data.get_id(), widget_data.getScreen_id());
            return;
        }
        applyLayoutDetailsToWidget(widget_data.getLayout_details());
        bindDataToTitle(headerTypeValueWrapper, widget_data.getWidget_attributes(), multiWidgetViewHolder);
        setBackGroundColor(widget_data.getWidget_attributes(), widget_data.getWidget_header());
        // Header tracking goes on the header button, or null when there is no header.
        Map<String, String> tag = headerTypeValueWrapper != null ? headerTypeValueWrapper.tracking : null;
        InYourCartBinder.setTrackingTag(headerButton, tag);
    }

    /**
     * Does nothing here; subclasses override it to paint the header background.
     */
    protected void setBackGroundColor(ProductPageData widget_attributes, ValueWrapper<WidgetHeader> widget_header) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_callout_container) {
            Object tag = v.getTag(R.string.basket_offer_tracker);
            // Basket-offer tracking is sent only when the tag is a map.
            if (tag instanceof Map) {
                OmnitureTracker.sendBasketOfferCalloutClickTracking((Map<String, String>) tag);
            }
        } else {
            InYourCartBinder.sendInYourCartClickTracking(v);
        }
        // Runs for every click, after the tracking above.
        super.onClick(v);
    }
}
