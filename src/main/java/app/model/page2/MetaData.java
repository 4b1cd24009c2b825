/*
 * Serializable untyped metadata: a list of maps, two maps with arbitrary Object values, and a
 * label.
 */
package app.model.page2;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MetaData implements Serializable {
    public List<Map<String, Object>> entries;
    public Map<String, Object> attributes;
    public Map<String, Object> extras;
    public String label;
}
