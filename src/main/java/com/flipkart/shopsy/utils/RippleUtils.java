/*
 * Sets a view's background to a ripple drawable built by DrawableUtils from a base color.
 */
package com.flipkart.shopsy.utils;

import android.view.View;

import androidx.annotation.ColorInt;

import com.flipkart.shopsy.utils.drawable.DrawableUtils;

/**
 * Utility class for handling setting/setting of ripple
 */

public class RippleUtils {
	/**
	 * The pressed overlay color is derived from the base color; the other overload takes it
	 * explicitly.
	 */
	public static void setRippleDrawable(View view, @ColorInt int color) {
		view.setBackground(DrawableUtils.getPressedColorRippleDrawable(color, DrawableUtils.getPressedColorForRipple(color)));
	}

	public static void setRippleDrawable(View view, @ColorInt int color, @ColorInt int rippleOverlayColor) {
		view.setBackground(DrawableUtils.getPressedColorRippleDrawable(color, rippleOverlayColor));
	}
}
