/*
 * Serializable display item holding a title, a subtitle, an icon URL and an action URL.
 */
package app.payload;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public String title;
    public String subtitle;
    public String iconUrl;
    public String actionUrl;
}
