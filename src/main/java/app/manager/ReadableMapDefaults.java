/*
 * Reads typed values from a React map, returning a fixed default when the key is absent: false,
 * null, 0 or 0.0.
 */
package app.manager;

import com.facebook.react.bridge.ReadableMap;

public class ReadableMapDefaults {


    /**
     * Only a missing key yields the default; a present key is read with the map's own typed
     * getter.
     */
    public static boolean getBooleanOrDefault(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getBoolean(key) : false;
    }
    public static String getStringOrDefault(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getString(key) : null;
    }

    public static int getIntOrDefault(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getInt(key) : 0;
    }

    public static double getDoubleOrDefault(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getDouble(key) : 0;
    }

    public static ReadableMap getReadableMapOrDefault(ReadableMap map, String key) {
        return  map.hasKey(key) ? map.getMap(key) : null;
    }
}
