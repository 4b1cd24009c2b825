/*
 * Serializable pair of a string key and a string value.
 */
package app.legacy.settings;

import java.io.Serializable;

public class KeyValueEntry implements Serializable{
    public String key;
    public String value;
}
