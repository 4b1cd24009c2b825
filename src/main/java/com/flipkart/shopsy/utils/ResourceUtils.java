/*
 * Reads layout sizes and formatted strings from app resources.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.config.AppPreferences;

public class ResourceUtils {

    /**
     * Returns the bottom bar height in pixels, plus the bottom nav padding only while the react
     * tooltip flag is off; with the flag on, the padding stays 0.
     */
    public static int getBottomBarDimen(@NonNull final Context context) {
        int padding = 0;
        if (!AppPreferences.instance().getReactTooltipVisibilty()) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.bottomnav_padding);
        }
        return context.getResources().getDimensionPixelSize(R.dimen.bottomnavbar_height) + padding;
    }

    public static String getStringResource(@NonNull final Context context, int stringResId, Object... formatArgs) {
        return context.getResources().getString(stringResId, formatArgs);
    }
}
