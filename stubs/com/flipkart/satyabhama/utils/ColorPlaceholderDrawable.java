// Stand-in for the maker's image library (satyabhama): a plain colour placeholder with an optional size and rounded corners.
package com.flipkart.satyabhama.utils;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

public class ColorPlaceholderDrawable extends ShapeDrawable {
    public ColorPlaceholderDrawable(int color) {
        super(new RectShape());
        getPaint().setColor(color);
    }

    public void setCornerRadius(int radius) {
        if (radius > 0) {
            float[] radii = new float[8];
            Arrays.fill(radii, radius);
            setShape(new RoundRectShape(radii, null, null));
        } else {
            setShape(new RectShape());
        }
    }
}
