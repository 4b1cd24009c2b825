package com.flipkart.contactSyncManager.callback;

import android.database.Cursor;

/**
 * Told when an asynchronous contact query started with the token has its cursor.
 */
public interface OnQueryCompletedCallback {

    void onQueryCompleted(int token, Object cookie, Cursor cursor);
}
