/*
 * Describes one entry with display strings, a checked flag, a position and a string attribute map.
 * equals and hashCode look only at key and name, so items that differ only in checked, position,
 * url or attributes still count as equal.
 */
package app.model3;

import java.util.Map;
import java.util.Objects;

public class WidgetItem {
    public String key;
    public String name;
    public String description;
    public String url;
    public String iconUrl;
    public boolean checked;
    public int position;

    public Map<String, String> attributes;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WidgetItem)) return false;
        WidgetItem sendLogItem = (WidgetItem) o;
        return Objects.equals(key, sendLogItem.key) &&
                Objects.equals(name, sendLogItem.name);
    }

    @Override public int hashCode() {
        // Objects.hashCode turns null into 0, so an item whose key and name are both null hashes
        // to 31 * 0 + 0 = 0.
        return 31 * Objects.hashCode(key) + Objects.hashCode(name);
    }
}
