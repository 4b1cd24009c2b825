/*
 * Serializable index of ItemEntry values, reachable by a single key or by two nested string keys
 * leading to lists.
 */
package app.model.index;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GroupIndex implements Serializable {

    public Map<String, ItemEntry> byKey;
    public Map<String, Map<String, List<ItemEntry>>> nested;
}
