package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's locally stored key-value data, kept in one preferences file; logout clears it.
 */
public class LocalDataStore {

    private static LocalDataStore instance;

    private final SharedPreferences preferences;

    private LocalDataStore(Context context) {
        preferences = context.getSharedPreferences("local_data_store", Context.MODE_PRIVATE);
    }

    public static synchronized LocalDataStore getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDataStore(context.getApplicationContext());
        }
        return instance;
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
