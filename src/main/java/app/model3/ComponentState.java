/*
 * Serializable holder for a visibility flag, button data items, and an ItemCollection layout.
 */
package app.model3;

import app.catalog.ItemCollection;
import wrapper.ValueWrapper;
import app.model4.ButtonData;

import java.io.Serializable;

public class ComponentState implements Serializable {
    public boolean visible;
    public ValueWrapper<ButtonData> items;
    public ItemCollection layout;
}
