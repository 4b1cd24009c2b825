/*
 * Has the same fields as AutoSuggestWidgetData plus query, with metaData typed Map<String,
 * Object>; neither class extends the other.
 */
package values;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by BasicValueAdapter.
 */
public class BasicValue implements Serializable {
    public String type;
    public Map<String, Object> metaData;
    public String contentType;
    public String title;
    public String imageUrl;
    public String attractor;
    public String backFill;
    public String query;
}
