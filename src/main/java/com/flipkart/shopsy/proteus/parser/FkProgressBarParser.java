/*
 * Adds one callback to the inherited parser for ProgressBar views. The indeterminateDrawable
 * attribute is resolved by a DrawableResourceProcessor built with the prepareHandlers context, and
 * the resulting Drawable becomes the bar's indeterminate drawable.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;

public class FkProgressBarParser<T extends ProgressBar> extends f<T> {

    public FkProgressBarParser(Class viewClass, d<T> viewFactory) {
        super(viewClass, viewFactory);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);
        addHandler(new a_2.a_3("indeterminateDrawable"), new DrawableResourceProcessor<T>(context) {
            @Override
            public void setDrawable(T progressBar, Drawable drawable) {
                progressBar.setIndeterminateDrawable(drawable);
            }
        });
    }
}
