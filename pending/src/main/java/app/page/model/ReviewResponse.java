package app.page.model;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.Review;

import Lg.o_2;

import java.util.Map;

/**
 * Plain holder for a review widget response. Setters and the full constructor store the given
 * objects without copying. The no-arg constructor leaves every field null.
 */
public class ReviewResponse {

    public ReviewResponse() { }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }

    public WidgetData<Review> reviewDataWidgetResponseData;
    public o_2 reviewResponseJson;
    public Map<String, String> requestParamMap;

    public WidgetData<Review> getReviewDataWidgetResponseData() {
        return reviewDataWidgetResponseData;
    }

    public o_2 getReviewResponseJson() {
        return reviewResponseJson;
    }

    public void setRequestParamMap(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public void setReviewDataWidgetResponseData(WidgetData<Review> reviewDataWidgetResponseData) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
    }

    public void setReviewResponseJson(o_2 reviewResponseJson) { this.reviewResponseJson = reviewResponseJson; }

    public ReviewResponse(WidgetData<Review> reviewDataWidgetResponseData, o_2 reviewResponseJson, Map<String, String> requestParamMap) {
        this.reviewDataWidgetResponseData = reviewDataWidgetResponseData;
        this.reviewResponseJson = reviewResponseJson;
        this.requestParamMap = requestParamMap;
    }
}
