/*
 * Holds one value with the time it was last read, set at construction and reset by each get, so a
 * cache can tell how long an entry has gone unused.
 */
package com.flipkart.shopsy.reactnative.nativemodules.BranchModule;

public class TimedValue<ValueType> {
    private long lastAccessTime;
    private ValueType value = null;

    public TimedValue(ValueType value) {
        lastAccessTime = System.currentTimeMillis();
        this.value = value;
    }

    public ValueType get() {
        lastAccessTime = System.currentTimeMillis();
        return value;
    }

    public long getAccessTime() {
        return lastAccessTime;
    }
}
