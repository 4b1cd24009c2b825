/*
 * BaseEntity of display fields for one screen: text, an id, a raw JSON style, ordering and time
 * values, tags, a url, flags, a BaseModel payload and string attributes.
 */
package app.response;

import app.model.page2.BaseModel;
import app.model8.BaseEntity;

import java.util.List;
import java.util.Map;

public class ScreenDetails extends BaseEntity {

    public String title;
    public String subtitle;
    public String id;
    public com.google.gson.JsonObject style;
    public String type;
    public long sortOrder;
    public long timestamp;
    /**
     * count, visible and enabled are boxed types, so they stay null when absent, while the
     * primitive long fields default to 0.
     */
    public Integer count;
    public List<String> tags;
    public String label;
    public String url;
    public Boolean visible;
    public Boolean enabled;
    public BaseModel payload;
    public Map<String, String> attributes;

}
