/*
 * Stores one average speed float per host in a private SharedPreferences file, using the host
 * string itself as the key; an unknown host reads as 0, and apply() writes asynchronously.
 */
package com.flipkart.okhttpstats.toolbox;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE);
    }

    public float getAverageSpeed(String host) {
        return preferences.getFloat(host, 0);
    }

    public void setAverageSpeed(String host, float speed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(host, speed);
        editor.apply();
    }
}
