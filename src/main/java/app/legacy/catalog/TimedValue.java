/*
 * Serializable name paired with a duration in milliseconds.
 */
package app.legacy.catalog;

import java.io.Serializable;

public class TimedValue implements Serializable{
    public String name;
    public long durationMs;
}
