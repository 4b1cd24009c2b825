// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.value;

/**
 * A drawable value; one loaded from a URL arrives later through its callback.
 */
public abstract class DrawableValue extends Value {
    public interface AsyncCallback {
    }
}
