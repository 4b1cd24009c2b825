/*
 * Carries one offer widget component and a list of callout components as a single widget value,
 * through plain getters and setters. Both fields start as null and stay null until set, so callers
 * must check them before use.
 */
package com.flipkart.shopsy.wike.widgetdata;

import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.renderables.CalloutData;
import com.flipkart.mapi.model.component.data.renderables.OfferWidgetData;
import com.flipkart.rome.datatypes.response.common.leaf.value.WidgetValue;

import java.util.List;

public class CompoundOfferDataV2 extends WidgetValue {
    /**
     * Package-private, unlike the callout list, so classes in this package can assign it without
     * going through the setter.
     */
    ComponentData<OfferWidgetData> mOfferWidgetResponseData = null;
    private List<ComponentData<CalloutData>> mCalloutList = null;

    public List<ComponentData<CalloutData>> getCalloutList() {
        return mCalloutList;
    }

    public ComponentData<OfferWidgetData> getOfferWidgetResponseData() {
        return mOfferWidgetResponseData;
    }

    public void setCalloutList(List<ComponentData<CalloutData>> calloutList) {
        mCalloutList = calloutList;
    }

    public void setOfferWidgetResponseData(ComponentData<OfferWidgetData> offerWidgetResponseData) {
        mOfferWidgetResponseData = offerWidgetResponseData;
    }
}
