/*
 * Serializable generic container for one public value of type T.
 */
package app.legacy.wrappers;

import java.io.Serializable;

public class Holder<T> implements Serializable{
    public T value;
}
