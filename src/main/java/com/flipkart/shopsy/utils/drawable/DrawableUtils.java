/*
 * Thin wrappers over ContextCompat and View for resource colors, drawables and backgrounds. Also
 * has helpers that derive a pressed shade from a color and build a RippleDrawable from a normal
 * and a pressed color.
 */
package com.flipkart.shopsy.utils.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Colors and drawables from resources, and the ripple backgrounds of pressable views.
 */
public class DrawableUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /**
     * The color darkened by a fifth, shown while the view is pressed.
     */
    public static int getPressedColorForRipple(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled, so hue and saturation stay the same and black stays black.
        // Alpha is carried over separately because HSV has no alpha.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    public static RippleDrawable getPressedColorRippleDrawable(int normalColor, int pressedColor) {
        // The ripple is tinted with the pressed color and drawn over a solid layer of the normal
        // color. No mask layer is given.
        return new RippleDrawable(ColorStateList.valueOf(pressedColor), new ColorDrawable(normalColor), null);
    }
}
