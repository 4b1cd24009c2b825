/*
 * Serializable pairing of a string key with a wrapped ButtonData2 value.
 */
package app.items;

import java.io.Serializable;

import wrapper.ValueWrapper;
import app.model4.ButtonData2;

public class ItemListHolder implements Serializable {

    public String key;
    public ValueWrapper<ButtonData2> values;
}
