/*
 * Adds strikeColor and strikeWidth attributes to the parser for ObliqueStrikeThroughLinearLayout.
 * strikeColor arrives through a color processor and an int color is applied with setStrikeColor.
 * strikeWidth arrives as a dimension and is passed on as a float.
 */
package com.flipkart.shopsy.proteus.parser;

import android.content.Context;
import android.content.res.ColorStateList;

import com.flipkart.layoutengine.c.a_2;
import com.flipkart.layoutengine.c.d;
import com.flipkart.layoutengine.c.f;
import com.flipkart.layoutengine.d_2;
import com.flipkart.layoutengine.processor.b_2;
import com.flipkart.layoutengine.processor.c_2;
import com.flipkart.shopsy.customviews.ObliqueStrikeThroughLinearLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ObliqueStrikeThroughLinearLayoutParser<V extends ObliqueStrikeThroughLinearLayout> extends f<V> {
    public ObliqueStrikeThroughLinearLayoutParser(Class viewClass, d<V> viewFactory) {
        super(viewClass, viewFactory);
    }

    @Override
    protected void prepareHandlers(Context context) {
        super.prepareHandlers(context);

        addHandler(new a_2.a_3("strikeColor"),new b_2<V>() {
            @Override
            public void setColor(V view, int color) {
                view.setStrikeColor(color);
            }

            @Override
            public void setColor(V view, ColorStateList colorStateList) {

            }
        });

        addHandler(new a_2.a_3("strikeWidth"),new c_2<V>() {
            @Override
            public void setDimension(d_2 context, float value, V view, String attrName, JsonElement rawData, com.flipkart.layoutengine.e.b_2 viewNode, JsonObject parentNode, int treeVisibility) {
                // The float is kept as is, so fractional widths such as 1.5 survive.
                view.setStrikeWidth(value);
            }
        });

    }
}
