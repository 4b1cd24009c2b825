/*
 * Holds one review widget result: parsed review widget data, the raw JSON response and the request
 * parameters. They sit in public mutable fields with getters and setters. It can be built empty
 * and filled by setters, or filled at once by the three-argument constructor. Nothing is checked
 * there, so the fields hold exactly the references passed, including null.
 */
package app.page.model;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.Review;

import com.google.gson.JsonObject;

import java.util.Map;

public class ReviewResponse {

    public ReviewResponse() { }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }

    public WidgetData<Review> reviewDataWidgetResponseData;
    public JsonObject reviewResponseJson;
    public Map<String, String> requestParamMap;

    public WidgetData<Review> getReviewDataWidgetResponseData() {
        return reviewDataWidgetResponseData;
    }

    public JsonObject getReviewResponseJson() {
        return reviewResponseJson;
    }

    public void setRequestParamMap(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public void setReviewDataWidgetResponseData(WidgetData<Review> reviewDataWidgetResponseData) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
    }

    public void setReviewResponseJson(JsonObject reviewResponseJson) { this.reviewResponseJson = reviewResponseJson; }

    public ReviewResponse(WidgetData<Review> reviewDataWidgetResponseData, JsonObject reviewResponseJson, Map<String, String> requestParamMap) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
        this.reviewResponseJson = reviewResponseJson;
        this.requestParamMap = requestParamMap;
    }
}
