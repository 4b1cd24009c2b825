// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.processor;

import android.view.View;

public abstract class StringAttributeProcessor<V extends View> extends AttributeProcessor<V> {

    public abstract void setString(V view, String string);

    @Override
    public void handleValue(V view, Object value) {
        setString(view, value != null ? String.valueOf(value) : null);
    }
}
