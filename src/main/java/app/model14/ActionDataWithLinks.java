/*
 * Has the same fields as ActionData plus a map of LinkData URLs by key, without extending
 * ActionData.
 */
package app.model14;

import java.io.Serializable;
import java.util.Map;

public class ActionDataWithLinks implements Serializable {
    public String type;
    public String title;
    public String deepLink;
    public String label;
    public Map<String, String> params;
    public Map<String, LinkData> links;
}
