/*
 * Static helpers that turn colour strings, resource ids and plain colours into colour ints,
 * drawables and view backgrounds. A hex string falls back to a colour resource when it is empty, a
 * rounded shape takes its radius in dp, and a ripple pairs a ripple colour with a solid
 * background. getPressedColorForRipple produces a darker shade that can be passed as the
 * rippleColor of getPressedColorRippleDrawable.
 */
package com.flipkart.shopsy.utils.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.flipkart.shopsy.utils.ScreenUtils;

public class DrawableHelper {

    private static ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    private static ColorStateList createColorStateList(int color) {
        // A single empty state set matches every state, so the ripple uses the one colour in all
        // states.
        return new ColorStateList(new int[][]{new int[]{}}, new int[]{color}
        );
    }

    public static int getColor(Context context, String hexColor, int defaultColorId) {
        // Null or empty input falls back to the resource colour; any other string goes to
        // Color.parseColor, which throws IllegalArgumentException on bad input and is not caught
        // here.
        if (TextUtils.isEmpty(hexColor)) {
            return getColor(context, defaultColorId);
        } else {
            return Color.parseColor(hexColor);
        }
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId, null);
    }

    public static Drawable getDrawableWithRadius(Context context, int radius, String bgColor) {
        GradientDrawable shape = new GradientDrawable();
        // The radius is passed through ScreenUtils.dpToPx before it is used.
        shape.setCornerRadius(ScreenUtils.dpToPx(context, radius));
        if (bgColor != null) {
            // An unparseable colour is swallowed, leaving the shape with no fill colour set.
            try {
                shape.setColor(Color.parseColor(bgColor));
            } catch (IllegalArgumentException ignored) {

            }
        }
        return shape;
    }

    public static int getPressedColorForRipple(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only brightness changes: V 1.0 becomes 0.8 and hue and saturation stay the same, while
        // HSVToColor returns a fully opaque colour.
        hsv[2] *= 0.8f; // value component
        return Color.HSVToColor(hsv);
    }

    public static RippleDrawable getPressedColorRippleDrawable(int backgroundColor, int rippleColor) {
        ColorStateList colorStateList = createColorStateList(rippleColor);
        ColorDrawable colorDrawable = createColorDrawable(backgroundColor);
        // With a null mask, the ripple is clipped to the content layer, here the solid background.
        return new RippleDrawable(colorStateList, colorDrawable, null);
    }

    public static void setBackground(View view, int background) {
        // The id is resolved through the view's own context and then handed to the Drawable
        // overload.
        Drawable backgroundDrawable = view.getContext().getResources().getDrawable(background);
        setBackground(view, backgroundDrawable);
    }

    public static int getColor(Context context, int colorId) {
        // From API 23 the overload that takes a theme is used, with no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(colorId, null);
        } else {
            return context.getResources().getColor(colorId);
        }
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

}
