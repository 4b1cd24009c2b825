/*
 * Serializable holder of an action's display fields: label, title, icon, url, tooltip and message,
 * plus a nullable enabled flag and an int level.
 */
package app.cart.model;

import java.io.Serializable;

public class ActionInfo implements Serializable {

    public Boolean enabled;
    public String icon;
    public String label;
    public String title;
    public String url;
    public String tooltip;
    public String message;
    public int level;
}
