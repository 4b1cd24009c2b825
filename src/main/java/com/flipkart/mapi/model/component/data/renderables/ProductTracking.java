/*
 * Pairs a product id with its analytics tracking data; the accessors for the tracking field are
 * named getTrackingParams and setTrackingParams, while the field and its JSON key are tracking.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.tracking4.AnalyticsTrackingData;

public class ProductTracking {
    public String productId;
    public AnalyticsTrackingData tracking;

    public String getProductId() {
        return productId;
    }

    public AnalyticsTrackingData getTrackingParams() {
        return tracking;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTrackingParams(AnalyticsTrackingData tracking) {
        this.tracking = tracking;
    }
}
