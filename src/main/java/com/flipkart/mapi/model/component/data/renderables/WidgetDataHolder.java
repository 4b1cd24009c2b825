/*
 * Holds two WidgetData payloads side by side: one parameterized with ServiceabilityInfo under
 * pincodeWidgetData and one with Listing under sellerWidgetData. Either can be null when its key
 * is absent from the JSON.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;

public class WidgetDataHolder {
    public WidgetData<ServiceabilityInfo> pincodeWidgetData;
    public WidgetData<Listing> sellerWidgetData;

    public WidgetData<ServiceabilityInfo> getPincodeWidgetData() {
        return pincodeWidgetData;
    }

    public WidgetData<Listing> getSellerWidgetData() {
        return sellerWidgetData;
    }

    public void setPincodeWidgetData(WidgetData<ServiceabilityInfo> pincodeWidgetData) {
        this.pincodeWidgetData = pincodeWidgetData;
    }

    public void setSellerWidgetData(WidgetData<Listing> sellerWidgetData) {
        this.sellerWidgetData = sellerWidgetData;
    }
}
