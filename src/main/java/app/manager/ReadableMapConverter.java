package app.manager;

import adapters.CommonAdapters;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts React Native bridge maps and arrays into plain Java collections, and JSON strings into
 * string maps.
 */
public class ReadableMapConverter {

    // create a persistent reference to this type adapter in case of multiple calls
    @SuppressWarnings("unchecked")
    private static TypeAdapter<Map<String, String>> mapAdapterCache;

    /**
     * Creates a <code>TypeAdapter</code> for converting JSON strings to Maps.
     *
     * @return a <code>TypeAdapter</code> for a Map.
     */
    @SuppressWarnings("unchecked")
    private static TypeAdapter<Map<String, String>> getMapAdapter() {
        // Built on first use and reused for later conversions.
        if (mapAdapterCache == null) {
            mapAdapterCache = new CommonAdapters.MapAdapter<>(
                    TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
        }
        return mapAdapterCache;
    }

    /**
     * Converts a ReadableArray to a List.
     *
     * @param readableArray React array to be converted
     * @return a List that has the same structure and natively-typed elements as the React Array.
     */
    private static List<Object> recursivelyDeconstructReadableArray(ReadableArray readableArray) {
        // Presized to the array length; add(i, ...) appends because i always equals the current
        // size.
        List<Object> deconstructedList = new ArrayList<>(readableArray.size());
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType indexType = readableArray.getType(i);
            switch (indexType) {
                case Null:
                    deconstructedList.add(i, null);
                    break;
                case Boolean:
                    deconstructedList.add(i, readableArray.getBoolean(i));
                    break;
                // Numbers always come back as Double, so 3 becomes 3.0; callers wanting an Integer
                // must convert.
                case Number:
                    // Can be int or double.
                    deconstructedList.add(i, readableArray.getDouble(i));
                    break;
                case String:
                    deconstructedList.add(i, readableArray.getString(i));
                    break;
                case Map:
                    deconstructedList.add(i, recursivelyDeconstructReadableMap(readableArray.getMap(i)));
                    break;
                case Array:
                    deconstructedList.add(i, recursivelyDeconstructReadableArray(readableArray.getArray(i)));
                    break;
                default:
                    // An unlisted type aborts the whole conversion, including the enclosing maps
                    // and arrays.
                    throw new IllegalArgumentException("Could not convert object at index " + i + ".");
            }
        }
        return deconstructedList;
    }

    /**
     * Converts a JSON string to a map of key-value pair.
     *
     * @param payload A String extracted from JSON.
     * @return A Map with key-value pairs.
     */
    public static Map<String, String> convertJSONToMap(String payload) {
        // Only IOException maps to null, so callers must handle null as well as a parsed map.
        try {
            return getMapAdapter().fromJson(payload);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Converts a Simple ReadableMap to a Map of <String, String>.
     *
     * @param readableMap React map to be converted.
     * @return a Map that has the same structure and natively-typed elements as the React Map.
     */
    public static Map<String, String> deconstructSimpleReadableMap(ReadableMap readableMap) {
        // Every value is read with getString, so this suits maps holding only string values;
        // nested maps and arrays are not converted.
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        Map<String, String> deconstructedMap = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            deconstructedMap.put(key, readableMap.getString(key));
        }
        return deconstructedMap;
    }

    /**
     * Converts a ReadableMap to a Map.
     *
     * @param readableMap React map to be converted.
     * @return a Map that has the same structure and natively-typed elements as the React Map.
     */
    public static Map<String, Object> recursivelyDeconstructReadableMap(ReadableMap readableMap) {
        // Nested maps and arrays are converted recursively. A Null entry keeps its key with a null
        // value, and HashMap does not keep key order.
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        Map<String, Object> deconstructedMap = new HashMap<>();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    deconstructedMap.put(key, null);
                    break;
                case Boolean:
                    deconstructedMap.put(key, readableMap.getBoolean(key));
                    break;
                // As with arrays, 3 and 3.5 both come back as Double, as 3.0 and 3.5.
                case Number:
                    // Can be int or double.
                    deconstructedMap.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    deconstructedMap.put(key, readableMap.getString(key));
                    break;
                case Map:
                    deconstructedMap.put(key, recursivelyDeconstructReadableMap(readableMap.getMap(key)));
                    break;
                case Array:
                    deconstructedMap.put(key, recursivelyDeconstructReadableArray(readableMap.getArray(key)));
                    break;
                default:
                    throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
            }

        }
        return deconstructedMap;
    }
}
