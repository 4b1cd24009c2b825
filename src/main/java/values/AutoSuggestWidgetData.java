/*
 * StoreValue extends this class and adds store, filters and marketplace fields; metaData is a raw
 * Map, so its entries come back untyped.
 */
package values;

import java.io.Serializable;
import java.util.Map;

/**
 * Model read and written by ContentValueAdapter.
 */
public class AutoSuggestWidgetData implements Serializable {
    public String type;
    public Map metaData;
    public String contentType;
    public String title;
    public String imageUrl;
    public String attractor;
    public String backFill;
}
