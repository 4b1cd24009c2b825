/*
 * Serializable pair of two strings, key and value; MetaInfo uses it as its page field.
 */
package app.cart.model;

import java.io.Serializable;

public class KeyValue implements Serializable {
    public String key;
    public String value;
}
