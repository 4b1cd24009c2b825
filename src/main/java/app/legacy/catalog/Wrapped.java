/*
 * Serializable holder for one Flags value inside a ValueWrapper.
 */
package app.legacy.catalog;

import java.io.Serializable;

import wrapper.ValueWrapper;

public class Wrapped implements Serializable{
    public ValueWrapper<Flags> item;
}
