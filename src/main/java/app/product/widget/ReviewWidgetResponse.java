/*
 * Mutable holder that bundles typed widget data of ProductReview, a Gson JsonObject and a
 * string-to-string parameter map, matching FaqWidgetResponse field for field. It is filled either
 * by the three-argument constructor or by the setters after the no-argument constructor.
 */
package app.product.widget;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.ProductReview;

import java.util.Map;

import com.google.gson.JsonObject;

public class ReviewWidgetResponse {

    public WidgetData<ProductReview> reviewDataWidgetResponseData;
    public JsonObject reviewResponseJson;
    public Map<String, String> requestParamMap;

    /**
     * The second argument, though named faqResponseJson, is stored in reviewResponseJson. All
     * three references are kept as passed, with no null checks.
     */
    public ReviewWidgetResponse(WidgetData<ProductReview> reviewDataWidgetResponseData,
            JsonObject faqResponseJson, Map<String, String> requestParamMap) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
        this.reviewResponseJson = faqResponseJson;
        this.requestParamMap = requestParamMap;
    }

    /**
     * All three fields stay null until they are set.
     */
    public ReviewWidgetResponse() {
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }

    public WidgetData<ProductReview> getReviewDataWidgetResponseData() {
        return reviewDataWidgetResponseData;
    }

    public JsonObject getReviewResponseJson() {
        return reviewResponseJson;
    }

    public void setRequestParamMap(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public void setReviewDataWidgetResponseData(
            WidgetData<ProductReview> reviewDataWidgetResponseData) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
    }

    public void setReviewResponseJson(JsonObject reviewResponseJson) {
        this.reviewResponseJson = reviewResponseJson;
    }
}
