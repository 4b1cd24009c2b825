package com.flipkart.android.chat.sync;

import android.content.AbstractThreadedSyncAdapter;

import com.flipkart.accountManager.sync.SyncService;

/**
 * Service responsible to handle the Sync lifecycle and delegate to the SyncAdapter
 */
public class ChatSyncService extends SyncService {

    @Override
    protected AbstractThreadedSyncAdapter getSyncAdapter() {
        // Returns a new adapter on every call, built on the application context.
        return new ChatSyncAdapter(getApplicationContext(), true);
    }

}
