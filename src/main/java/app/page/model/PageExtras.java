/*
 * Extends ProductEvent with an attribute map that starts empty, plus string fields for the event,
 * suffix, fsn, error code and category.
 */
package app.page.model;

import cart.ProductEvent;

import java.util.HashMap;
import java.util.Map;

public class PageExtras extends ProductEvent {
    public Map<String, Object> attributes = new HashMap<>();

    public String productEvent;
    public String productSuffix;
    public String fsn;
    public String childErrorCode;
    public String category;
}
