// Stand-in for React Native 0.60's WritableNativeArray: a plain Java list (no native library).
package com.facebook.react.bridge;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {
    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add((double) value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(WritableArray array) {
        // Any WritableArray is stored as is; React Native asserts a native array here.
        values.add(array);
    }

    @Override
    public void pushMap(WritableMap map) {
        values.add(map);
    }
}
