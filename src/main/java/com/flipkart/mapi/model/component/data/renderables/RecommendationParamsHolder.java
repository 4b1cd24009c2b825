/*
 * Wraps a single ProductContentData stored under the JSON key paginationContent, exposed through a
 * getter and setter named for recommendation params.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class RecommendationParamsHolder {

    @SerializedName("paginationContent")
    ProductContentData paginationContent;

    public ProductContentData getRecommendationParams() {
        return paginationContent;
    }

    public void setRecommendationParams(ProductContentData params) {
        this.paginationContent = params;
    }
}
