/*
 * Runs one sync pass for an authority, object creator and listener that subclasses supply. sync
 * records the state, optionally runs the listener's preSync, then reads NOT_SYNCED rows in
 * batches; each batch is uploaded and tagged QUEUED under a fresh batch ID. Server replies arrive
 * through onPushResponseReceived, which settles the batch and, once nothing is queued, asks the
 * server for a delta from the stored timestamp. onDataReceivedFromServer writes that delta and can
 * finish the sync. An optional SyncTransaction, opened by startTransaction and closed by
 * completeTransaction, takes the data updates that arrive in between.
 */
package com.flipkart.accountManager.sync;

import android.accounts.Account;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.contract.AccountManagerSettings;
import com.flipkart.accountManager.contract.CreatorSyncListener;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.contract.SyncContract;
import com.flipkart.accountManager.contract.SyncListener;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.PushResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public abstract class SyncManager {

    protected Context context;
    private SyncTransaction transaction;
    /**
     * Set on every sync call and read only when a batch turns out empty, to choose between
     * fetching from the server and finishing the sync.
     */
    private boolean forceFetchData;

    public SyncManager(Context context) {
        // Keeps the application context, not the caller's component context.
        this.context = context.getApplicationContext();
    }

    /**
     * Uploads a non-empty batch. An empty or null batch instead either requests server data or
     * completes the sync. Either way, the objects are then tagged QUEUED under this batch ID, so
     * getLocalChanges skips them while the server reply is pending.
     */
    private void onBatchCompleted(Account account, String currentSyncBatchId, int batchIndex, List<SyncableObject> syncableObjectList, ContentProviderClient contentProviderClient) throws RemoteException, OperationApplicationException {
        // Initiate the upload only if the batch has some SyncableObject in it
        if (syncableObjectList != null && syncableObjectList.size() != 0) {
            ServerSyncHelper serverSyncHelper = new ServerSyncHelper(context, getAuthority(), getCreatorSyncableObject());
            serverSyncHelper.syncWithServer(syncableObjectList, currentSyncBatchId, getCreatorSyncListener());

        } else {
            // Nothing left to upload: either fetch from server or finish the sync
            if (forceFetchData) {
                requestUpdateFromServer();
            } else {
                completeSync(account);
            }
        }

        // Mark all the objects currently batched as queued.
        DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject());
        databaseSyncHelper.markAsQueued(contentProviderClient, currentSyncBatchId, syncableObjectList);
        // syncChanges reuses one list for every batch; clearing it here stops the next batch from
        // also carrying these objects.
        if (syncableObjectList != null)
            syncableObjectList.clear();
    }

    private void requestUpdateFromServer() {
        updateState(SyncState.FETCHING_DATA);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "0" when no timestamp was ever stored, so the first fetch asks for
        // everything since timestamp 0.
        String timestamp = sharedPreferences.getString("lastKnownTimestamp", "0");

        if (timestamp == null) {
            timestamp = "0";
        }

        SyncListener listener = getCreatorSyncListener().create();
        listener.requestDelta(SyncContract.REQUEST_ID_GET_SERVER_DATA, Long.valueOf(timestamp));
    }

    /**
     * Syncs the current SyncableObject objects with the server.
     */
    private void syncChanges(Account account, ContentProviderClient contentProviderClient, CreatorSyncableObject creatorSyncableObject) throws RemoteException, OperationApplicationException {
        System.currentTimeMillis();
        updateState(SyncState.UPLOADING_DATA);

        DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject());
        Cursor cursor = databaseSyncHelper.getLocalChanges(contentProviderClient);

        BatchIdGenerator batchIdGenerator = new BatchIdGenerator(context, account);

        List<SyncableObject> syncableObjectArrayList = new ArrayList<>();
        cursor.moveToFirst();
        SyncableObject syncableObject;
        int index = 0;

        // A round stops after syncRoundSize rows even if more remain. For example, with batchSize
        // 50, syncRoundSize 120 and 200 changed rows, batches go out at index 50 and 100, the loop
        // stops at 120, and the remaining 20 go out below as batch 3.
        while (!cursor.isAfterLast() && index < AccountManagerSettings.syncRoundSize) {
            syncableObject = creatorSyncableObject.create();
            syncableObject.init(cursor);
            index++;
            syncableObjectArrayList.add(syncableObject);

            if (index % AccountManagerSettings.batchSize == 0) {
                // Batch boundary reached: send the objects collected so far
                onBatchCompleted(account, batchIdGenerator.generateId(), index / AccountManagerSettings.batchSize, syncableObjectArrayList, contentProviderClient);
            }

            cursor.moveToNext();
        }

        // index 0 means there were no local changes; the empty batch then triggers a fetch or
        // completion. When index is an exact multiple of batchSize, as with 100 rows and batchSize
        // 50, the last batch was already sent in the loop and no call is made here.
        if (index == 0 || index % AccountManagerSettings.batchSize != 0) {
            onBatchCompleted(account, batchIdGenerator.generateId(), (index / AccountManagerSettings.batchSize) + 1, syncableObjectArrayList, contentProviderClient);
        }

        cursor.close();
    }

    /**
     * The listener hears about completion before the stored state becomes SYNC_COMPLETED.
     */
    public void completeSync(Account account) {
        SyncListener syncListener = getCreatorSyncListener().create();
        if (syncListener != null) {
            syncListener.onSyncCompleted(context, account);
        }

        updateState(SyncState.SYNC_COMPLETED);
    }

    /**
     * Requires an earlier startTransaction; the field is cleared afterwards, so later
     * onDataUpdated calls write straight to storage.
     */
    public void completeTransaction(boolean completed) {
        transaction.completeTransaction(completed);
        transaction = null;
    }

    protected abstract String getAuthority();

    protected abstract CreatorSyncListener getCreatorSyncListener();

    protected abstract CreatorSyncableObject getCreatorSyncableObject();

    public boolean isSyncRunning() {
        return new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject()).isSyncInProgress();
    }

    public void onDataReceivedFromServer(DeltaResponse requestResponse, boolean stopAtTimestamp, boolean shouldTriggerUpSync) {
        //We received new data from server. Let's first update this change in storage.
        ServerSyncHelper serverSyncHelper = new ServerSyncHelper(context, getAuthority(), getCreatorSyncableObject());
        serverSyncHelper.syncDeltaFromServer(requestResponse, stopAtTimestamp);

        //If requested, run the post sync step and complete the sync.
        if (shouldTriggerUpSync) {
            updateState(SyncState.POST_SYNC_OPERATION);
            completeSync(requestResponse.getAccount());
        }
    }


    /**
     * While a transaction is in progress, updates go to it. Otherwise they are written directly,
     * with no invalidation of existing rows.
     */
    public void onDataUpdated(Collection<SyncableObject> syncableObjectList) {

        //If the data has changed, let's update the corresponding data in local storage.
        if ((transaction != null) && (transaction.isInProgress())) {
            transaction.processSyncableObject(syncableObjectList);
        } else {
            DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject());
            databaseSyncHelper.onDataReceived(syncableObjectList, false);
        }
    }

    // Notifies the library that the data has been synced with server. Now the current state of sync can be updated.
    public void onPushResponseReceived(PushResponse pushResponse) {

        ServerSyncHelper serverSyncHelper = new ServerSyncHelper(context, getAuthority(), getCreatorSyncableObject());
        serverSyncHelper.onPushResponseReceived(pushResponse);

        // The server fetch starts only after a successful push that leaves no batch QUEUED, that
        // is, once the last outstanding batch has been answered.
        if (pushResponse.isSuccessful()) {
            DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject());

            // Query for contactList in queued state
            boolean queuedContacts = databaseSyncHelper.isSyncableObjectsQueued();
            if (!queuedContacts) {
                requestUpdateFromServer();
            }
        }
    }

    public void startTransaction() {
        // The listener forwards soft-deleted object IDs to the app's sync listener when one is
        // supplied; the start and complete callbacks do nothing.
        transaction = new SyncTransaction(context, getAuthority(), getCreatorSyncableObject(), new SyncTransactionListener() {
            @Override
            public void onDeleteSyncableObjects(Set<Integer> syncableObjectToBeDeleted) {
                CreatorSyncListener creatorSyncListener = getCreatorSyncListener();
                if (creatorSyncListener != null) {
                    creatorSyncListener.create().onSyncableObjectsDeleted(context, syncableObjectToBeDeleted);
                }
            }

            @Override
            public void onSyncTransactionCompleted() {
            }

            @Override
            public void onSyncTransactionStarted() {
            }
        });
        transaction.beginTransaction();
    }

    /**
     * The order of steps matters. The state is recorded first, settings are initialized before
     * syncChanges reads syncRoundSize and batchSize, and preSync runs before the upload unless
     * skipPostSync is true.
     */
    public void sync(Account account, ContentProviderClient contentProviderClient, boolean skipPostSync, boolean forceFetchData) throws RemoteException, OperationApplicationException {
        this.forceFetchData = forceFetchData;
        updateState(SyncState.SYNC_INITIATED);
        AccountManagerSettings.initialize(context);

        SyncListener syncListener = getCreatorSyncListener().create();
        if (syncListener != null && skipPostSync == false) {
            updateState(SyncState.PRE_SYNC_OPERATION);
            syncListener.preSync(context, account, contentProviderClient, this);
        }

        syncChanges(account, contentProviderClient, getCreatorSyncableObject());
    }

    /**
     * Each state change is stored through a fresh DatabaseSyncHelper, which also notifies
     * observers of the SyncState URI.
     */
    public void updateState(SyncState state) {
        DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(getAuthority(), context, getCreatorSyncableObject());
        databaseSyncHelper.updateSyncState(state);
    }


}
