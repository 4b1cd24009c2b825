package com.flipkart.accountManager.sync;

import java.util.Set;

/**
 * SyncTransaction calls these on its own calling thread, in the order started, delete, completed.
 */
public interface SyncTransactionListener {
    public void onSyncTransactionStarted();
    public void onSyncTransactionCompleted();
    /**
     * This method will be trigered to soft remove unwanted Synced contact.
     * Current sync operation will remove the contact who are not present during
     * the sync
     * @param syncableObjectIds
     */
    public void onDeleteSyncableObjects(Set<Integer> syncableObjectIds);
}
