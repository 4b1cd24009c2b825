// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.processor;

import android.view.View;

/**
 * Sets one attribute of a view from a layout value.
 */
public abstract class AttributeProcessor<V extends View> {
    public abstract void handleValue(V view, Object value);
}
