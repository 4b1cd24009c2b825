/*
 * Mutable holder that bundles three results: typed widget data of QuestionData, a Gson JsonObject,
 * and a string-to-string parameter map. Callers fill it either in one step through the
 * three-argument constructor or field by field through the setters after the no-argument
 * constructor. The fields are also public, so code can read and write them directly without the
 * accessors.
 */
package app.product.widget;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.QuestionData;

import java.util.Map;

import com.google.gson.JsonObject;

public class FaqWidgetResponse {
    public WidgetData<QuestionData> faqDataWidgetResponseData;
    public JsonObject faqResponseJson;
    public Map<String, String> requestParamMap;

    /**
     * Stores the given references exactly as passed, with no null checks, so any of the three may
     * be null.
     */
    public FaqWidgetResponse(WidgetData<QuestionData> faqDataWidgetResponseData,
            JsonObject faqResponseJson, Map<String, String> requestParamMap) {
        this.faqDataWidgetResponseData = faqDataWidgetResponseData;
        this.faqResponseJson = faqResponseJson;
        this.requestParamMap = requestParamMap;
    }

    /**
     * Leaves all three fields null until a setter or direct assignment fills them.
     */
    public FaqWidgetResponse() {
    }

    public WidgetData<QuestionData> getFaqDataWidgetResponseData() {
        return faqDataWidgetResponseData;
    }

    public void setFaqDataWidgetResponseData(WidgetData<QuestionData> faqDataWidgetResponseData) {
        this.faqDataWidgetResponseData = faqDataWidgetResponseData;
    }

    public JsonObject getFaqResponseJson() {
        return faqResponseJson;
    }

    public void setFaqResponseJson(JsonObject faqResponseJson) {
        this.faqResponseJson = faqResponseJson;
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }

    public void setRequestParamMap(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }
}
