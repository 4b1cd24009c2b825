/*
 * Plain holder for a product id and its WidgetTracking parameters, with public fields plus getters
 * and setters. ProductTrackingDataTypeAdapter stores trackingParams under the JSON key "tracking".
 */
package com.flipkart.mapi.model.component.data.renderables;

import tracking.WidgetTracking;

public class ProductTrackingData {

    public String productId;

    public WidgetTracking trackingParams;

    public String getProductId() {
        return productId;
    }

    public WidgetTracking getTrackingParams() {
        return trackingParams;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTrackingParams(WidgetTracking trackingParams) {
        this.trackingParams = trackingParams;
    }
}
