/*
 * Serializable holder of a string-to-string attribute map.
 */
package syncdata;

import java.io.Serializable;
import java.util.Map;

public class AttributeBag implements Serializable {
    public Map<String, String> attributes;
}
