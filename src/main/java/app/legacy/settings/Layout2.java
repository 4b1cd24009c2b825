/*
 * Serializable layout entry with size, caption and a map of KeyValueEntry values keyed by string.
 */
package app.legacy.settings;

import annotations.DefaultValue;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Map;

public class Layout2 implements Serializable{
    public String key;
    /**
     * Annotated with a default value and marked for Gson exposure.
     */
    @DefaultValue("dummyFSN")
    @Expose
    public String productId;
    public int width;
    public int height;
    public String caption;
    public Map<String, KeyValueEntry> entries;
}
