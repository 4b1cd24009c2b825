/*
 * Abstract generic holder of a label and a value of type T, so only subclasses that fix T, such as
 * DetailWrapper, can be created.
 */
package app.catalog;

import java.io.Serializable;

public abstract class Wrapper<T> implements Serializable {
    public String label;

    public T value;
}
