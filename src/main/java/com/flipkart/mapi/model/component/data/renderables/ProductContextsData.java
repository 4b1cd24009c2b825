/*
 * Wraps the list of ProductTracking entries stored under the productContexts key. The accessors
 * call the same field productContextList.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductContextsData {
    @SerializedName("productContexts")
    public List<ProductTracking> productContexts;


    public List<ProductTracking> getProductContextList() {
        return productContexts;
    }

    public void setProductContextList(List<ProductTracking> productContextList) {
        this.productContexts = productContextList;
    }

}
