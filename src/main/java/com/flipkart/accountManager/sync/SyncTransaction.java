package com.flipkart.accountManager.sync;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This class is responsible to perform sync on the database based upon the batch operations.
 *
 */
public class SyncTransaction {

    private final DatabaseSyncHelper databaseSyncHelper;

    private String authority;

    /**
     * This map will maintain the current database entries
     * for all the contacts, keyed by their unique identifier.
     * Matched entries are removed during processing and the
     * remaining ones are used to identify deletions
     */
    private HashMap<Integer, SyncableObject> syncableObjectsMap;

    /**
     * Boolean value to identify transaction in progress
     */
    private boolean inProgress;

    private SyncTransactionListener syncTransactionListener;

    /**
     * Constructor - used to initialize the environment for sync transaction
     *
     * @param context - Context in which operation will run
     */
    public SyncTransaction(Context context, String authority, CreatorSyncableObject creatorSyncableObject,
                           SyncTransactionListener syncTransactionListener) {
        this.authority = authority;
        this.syncTransactionListener = syncTransactionListener;
        databaseSyncHelper = new DatabaseSyncHelper(authority, context, creatorSyncableObject);
        transactionOperations.clear();
    }

    /**
     * This function will return remaining contact entries which
     * should be marked to be soft deleted
     *
     * @return Contact ids to be soft deleted
     */
    private Set<Integer> getRemainingSyncableRowIds() {
        // Rows left in the map after processSyncableObject are the ones no incoming object
        // matched. Only those whose isSyncable() is true are returned for soft deletion.
        Set<Integer> removedRowIds = new HashSet<Integer>();
        for (SyncableObject syncableObject : syncableObjectsMap.values()) {
            if (syncableObject.isSyncable()) removedRowIds.add(syncableObject.getId());
        }
        return removedRowIds;
    }

    /**
     * Variable to hold batch operations
     */
    private final ArrayList<ContentProviderOperation> transactionOperations
            = new ArrayList<ContentProviderOperation>();

    /**
     * Method to begin the transaction
     */
    public void beginTransaction() {
        // The map of current rows is reloaded here, so each transaction matches against a fresh
        // snapshot. processSyncableObject relies on this map, so it must only run after this call.
        inProgress = true;
        transactionOperations.clear();
        try {
            if (syncTransactionListener != null) {
                syncTransactionListener.onSyncTransactionStarted();
            }
            syncableObjectsMap = databaseSyncHelper.getAllContactsMap();
        } catch (RemoteException remoteException) {
            inProgress = false;
            throw new IllegalStateException(remoteException);
        }
    }

    /**
     * This method will complete the transaction and soft remove any contact
     *
     * @param isSoftDelete - When true all missing entries will be soft removed
     */
    public void completeTransaction(boolean isSoftDelete) {
        // Soft deletion treats every entry still in the map as missing, so call this only after
        // all processSyncableObject batches. The delete operation is appended after the inserts
        // and updates, so it runs last in the batch.
        inProgress = false;
        if (isSoftDelete) {
            Set<Integer> removedRowIds = getRemainingSyncableRowIds();
            if (removedRowIds.size() > 0) {
                transactionOperations.add(databaseSyncHelper.generateCPOToSoftDeleteContacts(removedRowIds));
                if (syncTransactionListener != null) {
                    // The listener hears about the deleted ids before the batch is applied.
                    syncTransactionListener.onDeleteSyncableObjects(removedRowIds);
                }
            }
        }
        try {
            // All queued operations are applied together in the order they were added.
            if (transactionOperations != null && transactionOperations.size() > 0)
                databaseSyncHelper.applyOperations(transactionOperations);
        } catch (RemoteException remoteException) {
            throw new IllegalStateException(remoteException);
        } catch (OperationApplicationException exception) {
            throw new IllegalStateException(exception);
        }
        // The completion callback fires only once the batch applied.
        if (syncTransactionListener != null) {
            syncTransactionListener.onSyncTransactionCompleted();
        }
    }

    /**
     * transaction status
     *
     * @return true/false based on transaction status
     */
    public boolean isInProgress() {
        return this.inProgress;
    }

    /**
     * This method will process all contact objects and move them
     * to next pointer/ delete all remaining contacts
     *
     * @param syncableContactCollection - Collection of contact object
     */
    public void processSyncableObject(Collection<SyncableObject> syncableContactCollection) {
        // Each object is matched to an existing row by the hash of its unique columns. A match
        // whose important fields are unchanged gives a simple update, changed important fields
        // give a full update, and no match gives an insert. Matched entries are removed so they
        // are not soft deleted. If two incoming objects share a hash, the second finds no entry
        // and is inserted.
        for (SyncableObject contact : syncableContactCollection) {
            // Compute the hash of the unique fields
            Integer hashValue = Utils.getUniqueIdentifier(contact);
            // Check application is current up-to-date map
            if (syncableObjectsMap.containsKey(hashValue)) {
                SyncableObject existingContact = syncableObjectsMap.get(hashValue);
                // Check if anything is changed
                if (!contact.isExactlyEqual(existingContact)) {
                    if (contact.isImportantFieldsEqual(existingContact)) {
                        // Plain update:
                        // Important fields are equal
                        transactionOperations.add(databaseSyncHelper.generateCPOToSimpleUpdate(
                                contact));
                    } else {
                        // Update operation
                        // Important fields are not equal
                        transactionOperations.add(databaseSyncHelper.generateCPOToUpdate(contact));
                    }
                }
                // Remove from current map
                syncableObjectsMap.remove(hashValue);
            } else {
                // Create New Entry
                transactionOperations.add(databaseSyncHelper.generateCPOToInsert(contact));
            }
        }
    }
}
