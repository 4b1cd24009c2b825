// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.processor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

/**
 * Takes a color as an int, a color state list or a "#RRGGBB" / "#AARRGGBB" string.
 */
public abstract class ColorResourceProcessor<V extends View> extends AttributeProcessor<V> {

    public abstract void setColor(V view, int color);

    public abstract void setColor(V view, ColorStateList colors);

    @Override
    public void handleValue(V view, Object value) {
        if (value instanceof ColorStateList) {
            setColor(view, (ColorStateList) value);
        } else if (value instanceof Number) {
            setColor(view, ((Number) value).intValue());
        } else if (value != null) {
            setColor(view, Color.parseColor(value.toString()));
        }
    }
}
