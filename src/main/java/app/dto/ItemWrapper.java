package app.dto;

import java.io.Serializable;

/**
 * Serializable wrapper; serializing it also needs ValueHolder to stay Serializable.
 */
public class ItemWrapper implements Serializable {

    public ValueHolder item;
}
