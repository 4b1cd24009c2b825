/*
 * Holds an action type string and a string-to-string map, created empty for each instance.
 */
package app.model3;

import java.util.HashMap;
import java.util.Map;

public class ActionPayload {
    public String type;
    public Map<String, String> values = new HashMap<>();
}
