// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus.processor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.view.View;

/**
 * Takes a drawable, a color string ("#RRGGBB") or a drawable resource name ("@drawable/name").
 */
public abstract class DrawableResourceProcessor<V extends View> extends AttributeProcessor<V> {

    public abstract void setDrawable(V view, Drawable drawable);

    @Override
    public void handleValue(V view, Object value) {
        if (value instanceof Drawable) {
            setDrawable(view, (Drawable) value);
        } else if (value != null && value.toString().startsWith("#")) {
            setDrawable(view, new ColorDrawable(Color.parseColor(value.toString())));
        } else if (value != null && value.toString().startsWith("@drawable/")) {
            Context context = view.getContext();
            int id = context.getResources().getIdentifier(value.toString().substring(10), "drawable", context.getPackageName());
            setDrawable(view, id != 0 ? context.getDrawable(id) : null);
        }
    }
}
