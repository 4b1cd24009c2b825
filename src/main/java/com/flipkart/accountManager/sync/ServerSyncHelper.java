/*
 * Connects the server and the local store in both directions. Outgoing objects become SyncDeltas
 * handed to the app's sync listener, and push results settle or roll back a batch. Incoming deltas
 * are written locally, and the last known timestamp moves forward. Each entry point builds its own
 * DatabaseSyncHelper from the same three constructor values, and the class holds no other state.
 */
package com.flipkart.accountManager.sync;

import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.contract.CreatorSyncListener;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.ObjectChangeStatus;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.DeltaAction;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.PushResponse;
import com.flipkart.accountManager.network.SyncDelta;

import java.util.ArrayList;
import java.util.List;

public class ServerSyncHelper {

    private Context context;
    private String authority;
    private CreatorSyncableObject creatorSyncableObject;

    public ServerSyncHelper(Context context, String authority, CreatorSyncableObject creatorSyncableObject) {
        this.context = context;
        this.authority = authority;
        this.creatorSyncableObject = creatorSyncableObject;
    }

    /**
     * Maps local change status to the action sent to the server: INSERTED and MODIFIED both become
     * UPSERT, DELETED stays DELETED, and anything else falls back to NO_CHANGE.
     */
    private DeltaAction getAction(ObjectChangeStatus objectChangeStatus) {

        switch (objectChangeStatus) {
            case DELETED:
                return DeltaAction.DELETED;
            case INSERTED:
            case MODIFIED:
                return DeltaAction.UPSERT;
            case NOT_CHANGED:
            default:
                //You should not need to reach here.
                return DeltaAction.NO_CHANGE;
        }
    }

    /**
     * The push's request code is the batch ID given to postData. Success marks that batch SYNCED;
     * failure returns it to NOT_SYNCED so it is uploaded again.
     */
    public void onPushResponseReceived(PushResponse pushResponse) {

        if (pushResponse.isSuccessful()) {
            DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(authority, context, creatorSyncableObject);
            databaseSyncHelper.updateBatchToSynced(pushResponse.getRequestCode());
        } else {
            DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(authority, context, creatorSyncableObject);
            databaseSyncHelper.resetBatchToNotSynced(pushResponse.getRequestCode());
        }
    }

    /**
     * Writes the deltas first and stores the end timestamp only after that succeeds. If applyBatch
     * throws, the catch skips the timestamp write, so the same range is requested again next time.
     */
    public void syncDeltaFromServer(DeltaResponse requestResponse, boolean stopAtTimestamp) {

        try {
            DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper(authority, context, creatorSyncableObject);
            databaseSyncHelper.updateChangesFromServer(requestResponse.getDeltaList());

            // An empty or null delta list leaves the stored timestamp alone, and so does a call
            // with stopAtTimestamp false.
            if (stopAtTimestamp && (requestResponse.getDeltaList() != null) && (requestResponse.getDeltaList().size() > 0)) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                sharedPreferences.edit()
                        .putString("lastKnownTimestamp", String.valueOf(requestResponse.getEndTimestamp()))
                        .commit();
            }
        } catch (RemoteException e) {
        } catch (OperationApplicationException e) {
        }
    }

    /**
     * Objects whose isSyncable is false are dropped. The delta list can therefore be empty, and it
     * is still posted under the batch ID.
     */
    public void syncWithServer(List<SyncableObject> syncableObjects, String currentSyncBatchId, CreatorSyncListener creatorSyncListener) throws RemoteException {
        // The sync manager has indicated that this batch is ready to be synced with server.
        // Lets convert each SyncableObject to a SyncDelta
        List<SyncDelta> syncDeltas = new ArrayList<>();
        for (SyncableObject syncableObject : syncableObjects) {
            if (syncableObject.isSyncable())
                syncDeltas.add(new SyncDelta(getAction(syncableObject.getChangeStatus()), syncableObject));
        }

        // Lets notify the server
        creatorSyncListener.create().postData(syncDeltas, currentSyncBatchId);
    }
}
