/*
 * Stores string and boolean values in a private SharedPreferences file chosen by name, with each
 * write applied asynchronously.
 */
package com.flipkart.ultra.container.v2.db.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persistence store for saving/retrieving values to/from shared prefs
 */
public class SharedPrefsPersistence implements KeyValuePersistence {

    private final SharedPreferences preferences;

    public SharedPrefsPersistence(String prefName, Context context) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBooleanValue(final String key) {
        // Returns false when the key is absent.
        return preferences.getBoolean(key, false);
    }

    @Override
    public String getValue(final String key) {
        // Returns null when the key is absent.
        return preferences.getString(key, null);
    }

    @Override
    public void setValue(final String key, final String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // failed disk write is never reported to the caller.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void setValue(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

}
