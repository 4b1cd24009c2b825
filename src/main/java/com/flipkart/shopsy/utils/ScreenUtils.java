/*
 * Converts dp to pixels using the density of the given context's resources. Also reads the screen
 * size and its buckets, and works out how many cards fit across a width. getScreenDpi and
 * getScreenDpiString read the system resources, so they take no context. All three clock methods
 * read System.currentTimeMillis, and only getCurrentLinuxTimeInSeconds divides it by 1000.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions, and the clock in the units the trackers send.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 3.5 dp at density 2.625 is 9.1875 px, which gives 9.
        return Math.round(dpToPxFloat(context, dp));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDimenFromResource(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static int getScreenDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * The density bucket: "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi".
     */
    public static String getScreenDpiString() {
        int dpi = getScreenDpi();
        // Each test is inclusive, and the first bucket not below the dpi wins. So 240 is "hdpi",
        // 280 falls to "xhdpi", and anything above 480 is "xxxhdpi".
        if (dpi <= DisplayMetrics.DENSITY_LOW) return "ldpi";
        if (dpi <= DisplayMetrics.DENSITY_MEDIUM) return "mdpi";
        if (dpi <= DisplayMetrics.DENSITY_HIGH) return "hdpi";
        if (dpi <= DisplayMetrics.DENSITY_XHIGH) return "xhdpi";
        if (dpi <= DisplayMetrics.DENSITY_XXHIGH) return "xxhdpi";
        return "xxxhdpi";
    }

    /**
     * The screen size bucket: "small", "normal", "large" or "xlarge".
     */
    public static String getScreenBucket(Context context) {
        // The mask keeps only the size bits of screenLayout. An undefined size and a normal size
        // both return "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    /**
     * How many widgets of widgetWidthDp fit across widthPixels.
     */
    public static double calculateNoOfCols(int widthPixels, float density, double widgetWidthDp) {
        // Pixels divided by density give dp. For example, 1080 px at density 3 is 360 dp, which
        // fits 2.4 widgets of 150 dp.
        return widthPixels / density / widgetWidthDp;
    }

    /**
     * The whole columns plus a half one, so that the next card peeks in.
     */
    public static double getCorrectValue(double numCols) {
        // For example, 2.4 becomes 2.5 and 3.0 becomes 3.5, so even a whole count gains a half.
        return Math.floor(numCols) + 0.5;
    }

    public static long getCurrentLinuxTimeStampInMiliSeconds() {
        return System.currentTimeMillis();
    }

    public static long getCurrentLinuxTimeStamp() {
        return System.currentTimeMillis();
    }

    public static long getCurrentLinuxTimeInSeconds() {
        // Integer division truncates, dropping the leftover milliseconds.
        return System.currentTimeMillis() / 1000;
    }
}
