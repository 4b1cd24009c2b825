// Stand-in for React Native 0.60's WritableNativeMap: a plain Java map (no native library).
package com.facebook.react.bridge;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, WritableMap value) {
        values.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator it = source.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            // Any ReadableMap is accepted and converted through Arguments.valueOf when not native,
            // whereas React Native's merge asserts that the source is a ReadableNativeMap.
            values.put(key, source instanceof ReadableNativeMap ? ((ReadableNativeMap) source).values.get(key)
                    : Arguments.valueOf(source, key));
        }
    }
}
