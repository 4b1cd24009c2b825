/*
 * Serializable box with a single public, mutable value field, null until assigned.
 */
package generic;

import java.io.Serializable;

public class Holder<T> implements Serializable { // Wrapper Class
    public T value;
}
