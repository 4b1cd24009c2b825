/*
 * Mutable key–value holder that pairs a String key with a value bounded to Serializable types; the
 * holder itself does not implement Serializable.
 */
package com.flipkart.shopsy.newmultiwidget;

import java.io.Serializable;

public class SerializablePair<T extends Serializable> {
    public T value;
    public String key;

    public SerializablePair(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
