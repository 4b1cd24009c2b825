package com.flipkart.shopsy.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * What a request tells the server about where it was made from: the page it came from, the search
 * kind, and extra key-values sent with the request.
 */
public class AnalyticData implements Serializable {
    public String requestId;
    public PageTypeUtils pageTypeUtils;
    public String searchType;
    public Map<String, String> analyticDataMap = new HashMap<>();

    public AnalyticData() {
    }

    public AnalyticData(String requestId, PageTypeUtils pageTypeUtils) {
        this.requestId = requestId;
        this.pageTypeUtils = pageTypeUtils;
    }

    public Map<String, String> getAnalyticDataMap() {
        return analyticDataMap;
    }

    public void setPageTypeUtils(PageTypeUtils pageTypeUtils) {
        this.pageTypeUtils = pageTypeUtils;
    }
}
