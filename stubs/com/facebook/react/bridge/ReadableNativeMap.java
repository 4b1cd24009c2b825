// Stand-in for React Native 0.60's ReadableNativeMap: a plain Java map (no native library).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadableNativeMap implements ReadableMap {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof ReadableMap) return ReadableType.Map;
        if (value instanceof ReadableArray) return ReadableType.Array;
        return ReadableType.String;
    }

    static Object plain(Object value) {
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        // A key that is absent also gives true in this stub, while React Native's isNull throws
        // NoSuchKeyException for an absent key.
        return values.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        // An absent or null key fails here with a NullPointerException from unboxing, and another
        // type with a ClassCastException; React Native throws NoSuchKeyException or
        // UnexpectedNativeTypeException.
        return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        // An absent key gives null in this stub, where React Native throws NoSuchKeyException.
        return (String) values.get(name);
    }

    @Override
    public ReadableNativeArray getArray(String name) {
        Object value = values.get(name);
        if (value == null || value instanceof ReadableNativeArray) return (ReadableNativeArray) value;
        return (ReadableNativeArray) Arguments.fromList(((ReadableArray) value).toArrayList());
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        Object value = values.get(name);
        if (value == null || value instanceof ReadableNativeMap) return (ReadableNativeMap) value;
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge((ReadableMap) value);
        return copy;
    }

    @Override
    public ReadableType getType(String name) {
        return typeOf(values.get(name));
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) map.put(e.getKey(), plain(e.getValue()));
        return map;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeMap && values.equals(((ReadableNativeMap) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
