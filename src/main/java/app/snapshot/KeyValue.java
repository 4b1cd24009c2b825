/*
 * Serializable pair of a key string and a value string, both public and mutable.
 */
package app.snapshot;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key;
    public String value;
}
