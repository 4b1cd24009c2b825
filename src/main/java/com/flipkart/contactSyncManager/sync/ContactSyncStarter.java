package com.flipkart.contactSyncManager.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.flipkart.accountManager.R;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.state.SyncStateStore;

/**
 * Asks the sync framework to sync the contacts authority for this app's accounts; a forced sync
 * runs at once, ahead of the queue.
 */
public class ContactSyncStarter {

    public void startSync(Context context, boolean force) {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, force);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, force);
        String accountType = context.getString(R.string.account_type);
        for (Account account : AccountManager.get(context).getAccountsByType(accountType)) {
            ContentResolver.requestSync(account, AppContactUriBuilder.AUTHORITY, extras);
        }
        SyncStateStore.setContactSyncState(context, ContactSyncState.STARTED);
    }
}
