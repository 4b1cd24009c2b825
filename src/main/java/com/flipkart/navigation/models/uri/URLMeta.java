/*
 * Holds path metadata as a string-to-string map and query parameters as a map from name to a list
 * of values. Both are null until set.
 */
package com.flipkart.navigation.models.uri;

import java.util.List;
import java.util.Map;

public class URLMeta {
    private Map<String, String> pathMeta;
    private Map<String, List<String>> queryParams;

    public Map<String, String> getPathMeta() {
        return pathMeta;
    }
    public Map<String, List<String>> getQueryParams() {
        return queryParams;
    }
    public void setPathMeta(Map<String, String> pathMeta) {
        this.pathMeta = pathMeta;
    }
    public void setQueryParams(Map<String, List<String>> queryParams) {
        this.queryParams = queryParams;
    }
}
