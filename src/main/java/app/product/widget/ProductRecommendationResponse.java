/*
 * Mutable holder that pairs a map from string keys to WidgetItem of ProductListingData with a Gson
 * JsonObject. It is filled by the two-argument constructor or by the setters, and its public
 * fields also allow direct access.
 */
package app.product.widget;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

import java.util.Map;

import com.google.gson.JsonObject;

public class ProductRecommendationResponse {

    /**
     * This class never reads or checks the keys; their meaning comes from whoever fills the map.
     */
    public Map<String, WidgetItem<ProductListingData>> productRecommendationMap;
    public JsonObject productSummaryJson;

    /**
     * Keeps the given map and object references without copying them, so later changes made to the
     * map through another reference show up in this holder.
     */
    public ProductRecommendationResponse(Map<String, WidgetItem<ProductListingData>> productRecommendationMap,
            JsonObject productSummaryJson) {
        this.productRecommendationMap = productRecommendationMap;
        this.productSummaryJson = productSummaryJson;
    }

    public ProductRecommendationResponse() {
    }

    public Map<String, WidgetItem<ProductListingData>> getProductRecommendationMap() {
        return productRecommendationMap;
    }

    public JsonObject getProductSummaryJson() {
        return productSummaryJson;
    }

    public void setProductRecommendationMap(
            Map<String, WidgetItem<ProductListingData>> productRecommendationMap) {
        this.productRecommendationMap = productRecommendationMap;
    }

    public void setProductSummaryJson(JsonObject productSummaryJson) {
        this.productSummaryJson = productSummaryJson;
    }
}
