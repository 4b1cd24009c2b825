/*
 * Contract for loading config entries keyed by name and writing them back together with a set of
 * keys to delete.
 */
package app.data.config;

import android.content.Context;

import app.entity.ConfigEntry;

import java.util.Map;
import java.util.Set;

public interface ConfigStore {
    boolean writeToStorage(Context context, Map<String, ConfigEntry> map, Set<String> deletableKeys);

    Map<String, ConfigEntry> populateMap(Context context);
}
