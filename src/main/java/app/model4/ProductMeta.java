/*
 * Serializable product metadata: text fields, size chart, availability record, shipping image and
 * a free-form extras map.
 */
package app.model4;

import app.model15.ValueRecord;
import app.ui.ImageComponent;

import java.io.Serializable;
import java.util.Map;

public class ProductMeta implements Serializable {
    public String brandName;
    public SizeChart sizeChart;
    public String id;
    public String summary;
    public String note;
    public ValueRecord availability;
    public String origin;
    public String warranty;
    public ImageComponent shipping;
    public Map<String, String> extras;
    public String footer;
    public String caption;
    public String heading;
    /**
     * These six primitive flags default to false when never set, unlike the nullable object fields
     * above.
     */
    public boolean isLocked;
    public boolean isHidden;
    public boolean isSaved;
    public boolean isSponsored;
    public boolean isNew;
    public boolean isFeatured;
}
