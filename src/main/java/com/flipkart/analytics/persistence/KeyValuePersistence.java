/*
 * Contract for a store of long and string values by key, each read taking a fallback.
 */
package com.flipkart.analytics.persistence;

public interface KeyValuePersistence {
    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);

    void putLong(String key, long value);

    void putString(String key, String value);
}
