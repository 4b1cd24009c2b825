/*
 * Serializable record of a key, a value, a count and a long timestamp.
 */
package app.model4;

import java.io.Serializable;

public class CountEntry implements Serializable {
    public String key;
    public String value;
    public int count;
    public long timestamp;
}
