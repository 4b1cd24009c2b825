/*
 * Holds one FAQ widget result: parsed question widget data, the raw JSON response and the request
 * parameters. They sit in public mutable fields with matching getters and setters. It can be built
 * empty and filled by setters, or filled at once by the three-argument constructor. Nothing is
 * checked there, so the fields hold exactly the references passed, including null.
 */
package app.page.model;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.Question;

import com.google.gson.JsonObject;

import java.util.Map;

public class FaqWidgetResponse {

    public FaqWidgetResponse() { }
    public WidgetData<Question> faqDataWidgetResponseData;
    public JsonObject faqResponseJson;
    public Map<String, String> requestParamMap;

    public WidgetData<Question> getFaqDataWidgetResponseData() {
        return faqDataWidgetResponseData;
    }

    public JsonObject getFaqResponseJson() {
        return faqResponseJson;
    }

    public Map<String,String> getRequestParamMap() {return requestParamMap;}
    public void setFaqDataWidgetResponseData(WidgetData<Question> faqDataWidgetResponseData) {
        this.faqDataWidgetResponseData = faqDataWidgetResponseData;
    }

    public void setFaqResponseJson(JsonObject faqResponseJson) { this.faqResponseJson = faqResponseJson; }

    public void setRequestParamMap(Map<String, String> requestParamMap) {
        this.requestParamMap = requestParamMap;
    }

    public FaqWidgetResponse(WidgetData<Question> faqDataWidgetResponseData, JsonObject faqResponseJson, Map<String, String> requestParamMap) {
        this.faqDataWidgetResponseData = faqDataWidgetResponseData;
        this.faqResponseJson = faqResponseJson;
        this.requestParamMap = requestParamMap;
    }


}
