package com.flipkart.accountManager.contract;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;

import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.accountManager.sync.SyncManager;

import java.util.List;
import java.util.Set;

/**
 * Sync converter interface to be able to adapt the existing models/apis to the format supported by our
 * sync contracts.
 */
public interface SyncListener<GenericSyncableObject extends SyncableObject> {

    void onSyncCompleted(Context context, Account account);

    /**
     * Receives the ids of the objects that were removed.
     */
    void onSyncableObjectsDeleted(Context context, Set<Integer> ids);

    /**
     * Receives the local changes as deltas, with the last sync time passed as a string.
     */
    boolean postData(List<SyncDelta<GenericSyncableObject>> deltaList, String lastSyncTime);

    /**
     * Receives the provider client and SyncManager of the current sync before it proceeds.
     */
    void preSync(Context context, Account account, ContentProviderClient currentContentProvider, SyncManager syncManager);

    /**
     * Asks for server changes newer than minTimeStamp under the given request id.
     */
    boolean requestDelta(Integer requestId, long minTimeStamp);

}
