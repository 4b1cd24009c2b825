package app.model.catalog;

import java.io.Serializable;
import java.util.Map;

/**
 * One product specification entry: its key and the map of values under it.
 */
public class KeyValue implements Serializable {
    public String key;
    public Map<String, Object> value;
}
