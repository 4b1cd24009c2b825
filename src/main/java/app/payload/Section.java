/*
 * Serializable section with a heading, tag and key lists, and lists of items grouped by string
 * key.
 */
package app.payload;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Section implements Serializable {
    public String heading;
    public List<String> tags;
    public List<String> keys;
    public Map<String,List<ItemInfo>> itemsByKey;
}
