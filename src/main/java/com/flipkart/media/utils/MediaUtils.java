package com.flipkart.media.utils;

import com.google.android.exoplayer2.Format;

/** Helpers the players share for describing media formats. */
public class MediaUtils {

    /** The format's frame size as "WIDTHxHEIGHT". */
    public static String getResolution(Format format) {
        return format.width + "x" + format.height;
    }
}
