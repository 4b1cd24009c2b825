/*
 * Reads and writes the contact sync state as its enum name under one key of the default shared
 * preferences.
 */
package com.flipkart.contactSyncManager.state;

import android.content.Context;
import android.preference.PreferenceManager;

import com.flipkart.contactSyncManager.sync.ContactSyncState;

/**
 * Keeps the contact sync state in the default preferences; NOT_STARTED until a sync is asked for.
 */
public class SyncStateStore {
    private static final String KEY_CONTACT_SYNC_STATE = "ContactSyncState";

    public static ContactSyncState getContactSyncState(Context context) {
        // A missing key gives NOT_STARTED. A stored string that names no constant makes valueOf
        // throw IllegalArgumentException.
        return ContactSyncState.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_CONTACT_SYNC_STATE, ContactSyncState.NOT_STARTED.name()));
    }

    public static void setContactSyncState(Context context, ContactSyncState state) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_CONTACT_SYNC_STATE, state.name()).apply();
    }
}
