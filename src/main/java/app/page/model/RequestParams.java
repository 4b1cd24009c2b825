/*
 * Wraps a single public map of string request parameters.
 */
package app.page.model;

import java.util.Map;

public class RequestParams {
    public Map<String,String> requestParams;
}
