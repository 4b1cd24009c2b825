/*
 * Serializable record of a URL, a timestamp, descriptive strings and a nested ItemListHolder.
 */
package app.items;

import java.io.Serializable;

public class TimestampedRecord implements Serializable {
    public String url;
    /**
     * Boxed Long, so it can be null.
     */
    public Long timestamp;
    public String source;
    public String kind;
    public String caption;
    public ItemListHolder holder;
}
