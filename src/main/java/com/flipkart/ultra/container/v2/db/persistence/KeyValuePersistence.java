/*
 * Defines a store that reads and writes string and boolean values by string key.
 */
package com.flipkart.ultra.container.v2.db.persistence;

public interface KeyValuePersistence {
    boolean getBooleanValue(String key);

    String getValue(String key);

    void setValue(String key, String value);

    void setValue(String key, boolean value);

}
