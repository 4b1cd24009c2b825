/*
 * Wraps the DiscoveryData stored under the JSON key paginationContent. The field is
 * package-private so that RecommendationDataTypeAdapter can assign it directly.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.annotations.SerializedName;

public class RecommendationData {

    @SerializedName("paginationContent")
    DiscoveryData recommendationParams;

    public DiscoveryData getRecommendationParams() {
        return recommendationParams;
    }

    public void setRecommendationParams(DiscoveryData recommendationParams) {
        this.recommendationParams = recommendationParams;
    }
}
