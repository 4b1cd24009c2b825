// Stand-in for React Native 0.60's Arguments: converts plain Java values to the stand-in maps/arrays.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableNativeMap();
    }

    static Object valueOf(ReadableMap map, String key) {
        switch (map.getType(key)) {
            case Boolean: return map.getBoolean(key);
            case Number: return map.getDouble(key);
            case String: return map.getString(key);
            case Map: return map.getMap(key);
            case Array: return map.getArray(key);
            default: return null;
        }
    }

    @SuppressWarnings("unchecked")
    static Object wrap(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof ReadableMap || value instanceof ReadableArray) return value;
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof Bundle) return fromBundle((Bundle) value);
        if (value instanceof Map) {
            WritableNativeMap map = new WritableNativeMap();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) map.values.put(e.getKey(), wrap(e.getValue()));
            return map;
        }
        if (value instanceof List) return fromList((List<?>) value);
        if (value.getClass().isArray()) return fromArray(value);
        // Any other object becomes its toString text here, whereas React Native's converters
        // reject a value of an unsupported type with an exception.
        return value.toString();
    }

    public static WritableNativeArray fromJavaArgs(Object[] args) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object arg : args) array.values.add(wrap(arg));
        return array;
    }

    public static WritableArray fromList(List<?> list) {
        WritableNativeArray array = new WritableNativeArray();
        for (Object item : list) array.values.add(wrap(item));
        return array;
    }

    public static WritableArray fromArray(Object javaArray) {
        WritableNativeArray array = new WritableNativeArray();
        for (int i = 0; i < Array.getLength(javaArray); i++) array.values.add(wrap(Array.get(javaArray, i)));
        return array;
    }

    public static WritableMap fromBundle(Bundle bundle) {
        WritableNativeMap map = new WritableNativeMap();
        for (String key : bundle.keySet()) map.values.put(key, wrap(bundle.get(key)));
        return map;
    }

    public static Bundle toBundle(ReadableMap map) {
        Bundle bundle = new Bundle();
        if (map == null) return bundle;
        ReadableMapKeySetIterator it = map.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (map.getType(key)) {
                case Null: bundle.putString(key, null); break;
                case Boolean: bundle.putBoolean(key, map.getBoolean(key)); break;
                case Number: bundle.putDouble(key, map.getDouble(key)); break;
                case String: bundle.putString(key, map.getString(key)); break;
                case Map: bundle.putBundle(key, toBundle(map.getMap(key))); break;
                case Array: bundle.putSerializable(key, map.getArray(key).toArrayList()); break;
            }
        }
        return bundle;
    }
}
