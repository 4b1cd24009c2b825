/*
 * Serializable navigation description that can chain to a parent NavigationData. It carries a
 * BaseNode action, a deep link, display texts, ActionConstraint items, StringList tags, extras and
 * headers maps, and a type string.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import actionmodel.ActionConstraint;

public class NavigationData implements Serializable {

    public BaseNode action;
    public String deepLink;
    public NavigationData parent;
    public Map<String, Object> extras;
    public Map<String, String> headers;
    public String header;
    public String footer;
    public List<ActionConstraint> items;
    public StringList tags;
    public String title;
    public String subtitle;
    public String screenName;
    /**
     * Defaults to NAVIGATION until a caller assigns another value.
     */
    public String type = "NAVIGATION";

    /**
     * Both maps start empty so callers can put entries at once without null checks; every other
     * field stays null until set.
     */
    public NavigationData() {
        extras = new HashMap<>();
        headers = new HashMap<>();
    }

    public String loginType;

    public String shareUrl;
}
