/*
 * Serializable pair of a string key and a string value.
 */
package app.legacy.catalog;

import java.io.Serializable;

public class Attribute implements Serializable{
    public String key;
    public String value;
}
