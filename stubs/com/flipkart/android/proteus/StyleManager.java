// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

/**
 * Hands out the current styles.
 */
public abstract class StyleManager {
    protected abstract Styles getStyles();
}
