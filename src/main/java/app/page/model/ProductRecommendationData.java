/*
 * Holds product recommendations as a map from string key to WidgetItem of ProductCardData,
 * together with the product summary as raw JSON. Both fields are public and mutable. The
 * two-argument constructor stores the given references unchecked. The no-argument constructor
 * leaves both null for the setters to fill.
 */
package app.page.model;

import com.flipkart.mapi.model.component.data.renderables.ProductCardData;

import com.google.gson.JsonObject;

import java.util.Map;

public class ProductRecommendationData {

    public ProductRecommendationData(Map<String, com.flipkart.mapi.model.component.data.WidgetItem<ProductCardData>> productRecommendationMap, JsonObject productSummaryJson) {
        this.productRecommendationMap = productRecommendationMap;
        this.productSummaryJson = productSummaryJson;
    }

    public ProductRecommendationData() { }

    public Map<String, com.flipkart.mapi.model.component.data.WidgetItem<ProductCardData>> productRecommendationMap;
    public JsonObject productSummaryJson;

    public Map<String, com.flipkart.mapi.model.component.data.WidgetItem<ProductCardData>> getProductRecommendationMap() {
        return productRecommendationMap;
    }

    public JsonObject getProductSummaryJson() {
        return productSummaryJson;
    }

    public void setProductRecommendationMap(Map<String, com.flipkart.mapi.model.component.data.WidgetItem<ProductCardData>> productRecommendationMap) {
        this.productRecommendationMap = productRecommendationMap;
    }

    public void setProductSummaryJson(JsonObject productSummaryJson) {
        this.productSummaryJson = productSummaryJson;
    }
}
