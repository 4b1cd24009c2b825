/*
 * Stores longs and strings for KeyValuePersistence in one private SharedPreferences file named by
 * visitorIdKey. Reads return the caller's default when the key is missing; each put opens its own
 * editor and applies one value, which updates memory at once and writes to disk in the background.
 */
package com.flipkart.analytics.persistence;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceBasedPersistence implements KeyValuePersistence {
  private String visitorIdKey = "VisitorId";
  private SharedPreferences preferences;


  public SharedPreferenceBasedPersistence(Context context) {
    preferences = context.getSharedPreferences(visitorIdKey,
            Context.MODE_PRIVATE);
  }

  @Override
  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  @Override
  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  @Override
  public void putLong(String key, long value) {
    preferences.edit().putLong(key, value).apply();
  }

  @Override
  public void putString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }
}
