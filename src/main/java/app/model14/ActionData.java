/*
 * Serializable action description: type, title, deep link, label and string parameters.
 */
package app.model14;

import java.io.Serializable;
import java.util.Map;

public class ActionData implements Serializable {
    public String type;
    public String title;
    public String deepLink;
    public String label;
    public Map<String, String> params;
}
