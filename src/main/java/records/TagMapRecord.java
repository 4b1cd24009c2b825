/*
 * Serializable name and key with a string attribute map created empty for each instance.
 */
package records;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TagMapRecord implements Serializable {
    public String name;
    public String key;
    public Map<String, String> attributes;

    {
        attributes = new HashMap<>();
    }

}
