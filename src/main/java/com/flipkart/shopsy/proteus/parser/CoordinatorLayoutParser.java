/*
 * Adds two status bar attributes for CoordinatorLayout to the base wrappable parser.
 * "statusBarBackground" is resolved to a Drawable with the given Context, and
 * "statusBarBackgroundColor" is resolved to an int colour. Each value is passed to the matching
 * status bar setter on the layout. The superclass handlers are registered first.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.flipkart.layoutengine.parser.Attributes;
import com.flipkart.layoutengine.parser.Parser;
import com.flipkart.layoutengine.parser.WrappableParser;
import com.flipkart.layoutengine.processor.ColorResourceProcessor;
import com.flipkart.layoutengine.processor.DrawableResourceProcessor;

public class CoordinatorLayoutParser<T extends CoordinatorLayout> extends WrappableParser<T> {
    public CoordinatorLayoutParser(Class<? extends T> possibleClass, Parser<T> generator) {
        super(possibleClass, generator);
    }

    @Override
    protected void prepareHandlers(final Context context) {
        super.prepareHandlers(context);

        addHandler(
                new Attributes.Attribute("statusBarBackground"),
                new DrawableResourceProcessor<T>(context) {
                    @Override
                    public void setDrawable(T layout, Drawable drawable) {
                        // The resolved drawable is handed straight to the layout as its status bar
                        // background.
                        layout.setStatusBarBackground(drawable);
                    }
                });

        addHandler(
                new Attributes.Attribute("statusBarBackgroundColor"),
                new ColorResourceProcessor<T>() {

                    @Override
                    public void setColor(T layout, int color) {
                        // The int colour goes to setStatusBarBackgroundColor.
                        layout.setStatusBarBackgroundColor(color);
                    }

                    @Override
                    public void setColor(T layout, ColorStateList color) {

                    }
                });
    }
}
