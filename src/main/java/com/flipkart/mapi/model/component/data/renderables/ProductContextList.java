/*
 * Wraps a list of ProductTrackingData under the key productContexts, and the accessors return and
 * store the list reference itself with no copy.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductContextList {
    @SerializedName("productContexts")
    public List<ProductTrackingData> productContexts;

    public List<ProductTrackingData> getProductContextList() {
        return productContexts;
    }

    public void setProductContextList(List<ProductTrackingData> productContextsList) {
        this.productContexts = productContextsList;
    }
}
