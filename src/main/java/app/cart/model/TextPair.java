/*
 * Serializable pair of key and value strings, the same shape as KeyValue.
 */
package app.cart.model;

import java.io.Serializable;

public class TextPair implements Serializable {
    public String key;
    public String value;
}
