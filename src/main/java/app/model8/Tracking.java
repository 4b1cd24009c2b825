/*
 * Holds tracking category, action, label and value strings, plus string params and free-form
 * extras.
 */
package app.model8;

import java.io.Serializable;
import java.util.Map;

public class Tracking implements Serializable {

    public String category;
    public String action;
    public String label;
    public String value;
    public Map<String, String> params;
    public Map<String, Object> extras;
}
