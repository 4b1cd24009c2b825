/*
 * Adds five numeric layout attributes for WishListIcon views and their subclasses. Each handler
 * parses the raw attribute string as an integer and passes it to the matching setter on the view.
 * All five are registered after the superclass's handlers.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.e.b_2;
import com.flipkart.layoutengine.processor.e;
import com.flipkart.shopsy.customviews.animationheart.WishListIcon;
import com.google.gson.JsonObject;

/**
 * Parser that adds custom attributes to parse WishListIcon from JSON
 */

public class WishListIconParser<T extends WishListIcon> extends f<T> {

    public WishListIconParser(Class viewClass, d<T> typeFactory) {
        super(viewClass, typeFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);
        addHandler(new a_2.a_3("dots_primary_color"), new e<T>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, T view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                // Integer.parseInt accepts only a decimal integer such as "12" or "-5"; a value
                // like "#ffffff", "1.5" or an empty string throws NumberFormatException, and no
                // handler here catches it.
                view.setDotPrimaryColor(Integer.parseInt(value));

            }
        });

        addHandler(new a_2.a_3("dots_secondary_color"), new e<T>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, T view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                view.setDotSecondaryColor(Integer.parseInt(value));
            }
        });

        addHandler(new a_2.a_3("circle_start_color"), new e<T>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, T view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                view.setCircleStartColorRes(Integer.parseInt(value));
            }
        });

        addHandler(new a_2.a_3("circle_end_color"), new e<T>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, T view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                view.setCircleEndColorRes(Integer.parseInt(value));
            }
        });

        addHandler(new a_2.a_3("anim_scale_factor"), new e<T>() {
            @Override
            public void handle(d_2 proteusContext, String name, String value, T view, b_2 layoutData, b_2 parentLayoutData, JsonObject json, int index) {
                // The scale factor is parsed as a whole number too, so a fractional value such as
                // "1.5" throws rather than being rounded.
                view.setAnimationScaleFactor(Integer.parseInt(value));
            }
        });

    }
}
