// Stand-in for React Native 0.60's ReadableNativeArray: a plain Java list (no native library).
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class ReadableNativeArray implements ReadableArray {
    protected final List<Object> values = new ArrayList<>();

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) values.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) values.get(index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        Object value = values.get(index);
        if (value == null || value instanceof ReadableNativeArray) return (ReadableNativeArray) value;
        return (ReadableNativeArray) Arguments.fromList(((ReadableArray) value).toArrayList());
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        Object value = values.get(index);
        if (value == null || value instanceof ReadableNativeMap) return (ReadableNativeMap) value;
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge((ReadableMap) value);
        return copy;
    }

    @Override
    public ReadableType getType(int index) {
        return ReadableNativeMap.typeOf(values.get(index));
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object v : values) list.add(ReadableNativeMap.plain(v));
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadableNativeArray && values.equals(((ReadableNativeArray) o).values);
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
