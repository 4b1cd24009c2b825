// Stand-in for the maker's React helper library (com.flipkart.reacthelpersdk): the array reader its callers use.
package com.flipkart.reacthelpersdk.utilities;

import com.facebook.react.bridge.ReadableArray;

public class ReadableArrayHelper {
    /** The string at index, or the default when the array is null, too short or holds null there. */
    public static String getStringFromIndexOrDefault(ReadableArray array, int index, String defaultValue) {
        if (array == null || index < 0 || index >= array.size() || array.isNull(index)) {
            return defaultValue;
        }
        return array.getString(index);
    }
}
