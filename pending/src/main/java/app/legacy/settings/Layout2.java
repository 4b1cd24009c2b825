package app.legacy.settings;

import annotations.DefaultValue;
import annotations.FieldMarker;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable layout record; entries maps string keys to KeyValueEntry and may be null.
 */
public class Layout2 implements Serializable{
    public String key;
    @DefaultValue("dummyFSN")
    @FieldMarker
    public String productId;
    public int width;
    public int height;
    public String caption;
    public Map<String, KeyValueEntry> entries;
}
