/*
 * Serializable record of a string key, a string value and an int count.
 */
package app.model2;

import java.io.Serializable;

public class KeyValueRecord implements Serializable{
    public String key;
    public String value;
    public int count;
}
