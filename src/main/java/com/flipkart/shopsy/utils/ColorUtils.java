package com.flipkart.shopsy.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.log.Logger2;

public class ColorUtils {
	public static int getColor(Context context, int colorId) {
		// Context.getColor exists from API 23. Older versions use Resources.getColor, which takes
		// no theme.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return context.getColor(colorId);
		} else {
			return context.getResources().getColor(colorId);
		}
	}

	public static int parseColor(String color) {
		return parseColor(color, Color.WHITE);
	}

	public static int parseColor(String color, int defaultColor) {
		if(TextUtils.isEmpty(color)) {
			return defaultColor;
		}
		try {
			// Accepts "#RRGGBB", "#AARRGGBB" or a color name, and throws IllegalArgumentException
			// for anything else.
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			Logger2.printStackTrace(e);
			return defaultColor;
		}
	}

	/**
	 * @param context        Context
	 * @param color          color to be parsed
	 * @param defaultResource color resource id to be used in case of failure to parse color
	 * @return int id of parsed color
	 */
	public static int parseColor(Context context, String color, int defaultResource) {
		// An empty or unparseable string falls back to the color resource.
		try {
			if(!TextUtils.isEmpty(color)) {
				return Color.parseColor(color);
			}
		} catch (IllegalArgumentException e) {
			Logger2.printStackTrace(e);
		}
		return DrawableUtils.getColor(context, defaultResource);
	}
}
