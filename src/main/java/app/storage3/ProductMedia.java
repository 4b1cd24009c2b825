/*
 * Serializable media entry with type, key, value, label, variant and free-form extras.
 */
package app.storage3;

import java.io.Serializable;
import java.util.Map;

public class ProductMedia implements Serializable {
    public String type;
    public String key;
    public String value;
    public String label;
    public String variant;
    public Map<String, Object> extras;
}
