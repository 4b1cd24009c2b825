// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.value;

/**
 * A value of a layout or of its data.
 */
public abstract class Value {
}
