package com.flipkart.media.utils;

import android.content.Context;

import com.google.android.exoplayer2.Format;

/** Helpers the players share for describing media formats. */
public class MediaUtils {

    /** The format's frame size as "WIDTHxHEIGHT". */
    public static String getResolution(Format format) {
        return format.width + "x" + format.height;
    }

    /** The application's label, which the players put in their user agent. */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
