/*
 * Serializable pair of a key string and a value string.
 */
package model;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key;
    public String value;
}
