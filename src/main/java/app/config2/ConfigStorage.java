/*
 * Contract for persisting AppConfig entries: apply upserts and deletions together, and load all
 * entries keyed by name.
 */
package app.config2;

import android.content.Context;

import app.database.AppConfig;

import java.util.Map;
import java.util.Set;

public interface ConfigStorage {

    boolean writeToStorage(Context context, Map<String, AppConfig> upsertList, Set<String> deleteList);

    Map<String, AppConfig> populateMap(Context context);
}
