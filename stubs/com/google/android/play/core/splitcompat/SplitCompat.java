// Stand-in for Play Core's SplitCompat: there are no split APKs to add here.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public class SplitCompat {
    public static boolean install(Context context) {
        return true;
    }
}
