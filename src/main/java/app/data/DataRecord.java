/*
 * Serializable holder of a label, a description, a list of items and a string map of extras.
 */
package app.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DataRecord implements Serializable {
    public String label;
    public List<String> items;
    public Map<String, String> extras;
    public String description;
}
