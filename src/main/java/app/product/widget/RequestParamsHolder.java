/*
 * Wraps a single public string-to-string map, which stays null until a caller assigns it.
 */
package app.product.widget;

import java.util.Map;

public class RequestParamsHolder {
    public Map<String, String> paramMap;

    public RequestParamsHolder() {
    }

}
