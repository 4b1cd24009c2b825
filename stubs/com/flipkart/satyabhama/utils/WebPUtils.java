// Stand-in for the maker's image library (satyabhama): whether the platform decodes WebP images.
package com.flipkart.satyabhama.utils;

import android.os.Build;

public class WebPUtils {
    public static boolean isWebPSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
