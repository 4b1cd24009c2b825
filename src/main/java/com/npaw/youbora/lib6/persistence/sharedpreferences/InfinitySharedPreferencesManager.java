/*
 * At construction, opens the app-private SharedPreferences file named youbora_infinity for the
 * given Context.
 */
package com.npaw.youbora.lib6.persistence.sharedpreferences;

import android.content.Context;

public class InfinitySharedPreferencesManager {

    public InfinitySharedPreferencesManager(Context context) {
        context.getSharedPreferences("youbora_infinity", Context.MODE_PRIVATE);
    }
}
