// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.value;

/**
 * A single string value.
 */
public class Primitive extends Value {
    private final String value;

    public Primitive(String value) {
        this.value = value;
    }

    public String getAsString() {
        return value;
    }
}
