/*
 * Turns sync work into content-provider operations and queries on the table at the authority's
 * base URI, and keeps the overall sync state in the default shared preferences. Each operation
 * comes from a fresh SyncableObjectQueryBuilder or from UriBuilder's base URI. Lists of operations
 * go to the resolver as a single applyBatch on the authority. A full refresh puts an
 * invalidate-all step before the per-object operations and a mark-invalid-as-deleted step after
 * them, so any row still left with IsValid = 0 is marked DELETED. Batch bookkeeping moves rows
 * through NOT_SYNCED, QUEUED and SYNCED, matched by the batch ID stored on each row.
 */
package com.flipkart.accountManager.sync;

import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.builder.SyncableObjectQueryBuilder;
import com.flipkart.accountManager.builder.UriBuilder;
import com.flipkart.accountManager.cache.SyncableObjectCache;
import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.ObjectChangeStatus;
import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.accountManager.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DatabaseSyncHelper {

    private static final String TAG = DatabaseSyncHelper.class.getName();

    private Context context;
    private CreatorSyncableObject creatorSyncableObject;
    private String authority;

    public DatabaseSyncHelper(String authority, Context context, CreatorSyncableObject creatorSyncableObject) {
        this.authority = authority;
        this.context = context;
        this.creatorSyncableObject = creatorSyncableObject;
    }

    /**
     * Builds one operation per server delta, in the list's order; an empty list gives an empty
     * operation list.
     */
    private ArrayList<ContentProviderOperation> generateCPOForDelta(List<SyncDelta> deltaList) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (SyncDelta syncDelta : deltaList) {
            operations.add(new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).buildContentProviderOperation(syncDelta));
        }

        return operations;
    }

    /**
     * Builds one operation per local object, in list order, for updateLocalDB to place between the
     * invalidate and cleanup steps.
     */
    private ArrayList<ContentProviderOperation> generateContentProviderOperation(List<SyncableObject> syncableObjects) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (SyncableObject syncableObject : syncableObjects) {
            operations.add(new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).buildContentProviderOperation(syncableObject));
        }

        return operations;
    }

    /**
     * Sends the whole list to the provider behind the authority in one applyBatch call;
     * ContentResolver applies the operations in list order and reports a failed one as
     * OperationApplicationException.
     */
    public void applyOperations(ArrayList<ContentProviderOperation> operations) throws RemoteException, OperationApplicationException {
        context.getContentResolver().applyBatch(new UriBuilder(authority, creatorSyncableObject).getAuthority(), operations);
    }

    /**
     * Update, not a row delete: every row whose IsValid is 0 gets change status DELETED, so the
     * soft delete can later be pushed like any other change.
     */
    public ContentProviderOperation generateCPOToDeleteInvalidContacts()
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(new UriBuilder(authority, creatorSyncableObject).getBaseUri());
        builder = builder.withValue("ChangeStatus", ObjectChangeStatus.DELETED.getValue());
        return builder.withSelection("IsValid = 0", null).build();
    }

    public ContentProviderOperation generateCPOToInsert(SyncableObject syncableObject) {
        return new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).buildContentProviderOperationToInsert(syncableObject);
    }

    /**
     * With no selection, this clears IsValid on every row of the table; it is meant as the first
     * step of a full refresh.
     */
    public ContentProviderOperation generateCPOToInvalidateAll()
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(new UriBuilder(authority, creatorSyncableObject).getBaseUri());
        return builder.withValue("IsValid", 0).build();
    }

    /**
     * Delegates to the query builder, passing the creator along with the object;
     * generateCPOToUpdate below does the same for the full update variant.
     */
    public ContentProviderOperation generateCPOToSimpleUpdate(SyncableObject syncableObject) {
        return new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).buildContentProviderOperationToSimpleUpdate(creatorSyncableObject, syncableObject);
    }

    /**
     * Returns null, not an operation, for an empty set, so callers must check before adding the
     * result to a batch. Otherwise, marks the listed _id rows DELETED and NOT_SYNCED, so
     * getLocalChanges picks them up on the next upload.
     */
    public ContentProviderOperation generateCPOToSoftDeleteContacts(Set<Integer> syncableObjects)
    {
        ContentProviderOperation operation = null;
        if(syncableObjects.size() == 0)
        {
            return operation;
        }
        String contactsToDeleteStr = null;

        ContentValues values = new ContentValues();

        for(Integer currentContact : syncableObjects)
        {
            // The first ID is written with no leading comma. For the set {3, 7}, iterated in that
            // order, the string becomes "3, 7" and the selection becomes "_id IN ( 3, 7 )".
            contactsToDeleteStr = (contactsToDeleteStr == null ? "" : contactsToDeleteStr + ", ") + currentContact;
        }

        String selection = "_id IN ( " + contactsToDeleteStr + " )";

        values.put("ChangeStatus", ObjectChangeStatus.DELETED.getValue());
        values.put("SyncStatus", SyncStatus.NOT_SYNCED.getValue());
        operation = ContentProviderOperation.newUpdate(new UriBuilder(authority, creatorSyncableObject).getBaseUri()).withSelection(selection, null).withValues(values).build();

        return operation;
    }

    public ContentProviderOperation generateCPOToUpdate(SyncableObject syncableObject) {
        return new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).buildContentProviderOperationToUpdate(creatorSyncableObject, syncableObject);
    }

    /**
     * Sets IsValid back to 1 on every row, with no selection.
     */
    public ContentProviderOperation generateCPOToValidateContacts()
    {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(new UriBuilder(authority, creatorSyncableObject).getBaseUri());
        return builder.withValue("IsValid", 1).build();
    }

    /**
     * Reads every row with only _id plus the cache's hash columns and returns the objects keyed by
     * Utils.getUniqueIdentifier. If two rows give the same identifier, the later row replaces the
     * earlier one in the map.
     */
    public HashMap<Integer, SyncableObject> getAllContactsMap() throws RemoteException {

        HashMap<Integer, SyncableObject> allContacts = new HashMap<>();
        List<String> hashColumns = SyncableObjectCache.getInstance(creatorSyncableObject).getHashColumns();
        // There is one extra slot because _id always takes index 0. For example, hash columns [a,
        // b] give the projection ["_id", "a", "b"].
        String[] projection = new String[hashColumns.size() + 1];
        projection[0] = "_id";
        int index = 1;
        for(String currentCol : hashColumns)
        {
            projection[index] = currentCol;
            index++;
        }

        SyncableObjectQueryBuilder queryBuilder = new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).setProjection(projection);

        Cursor cursor = queryBuilder.query();
        // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and the map comes back empty.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Build the object from the current row
            SyncableObject currentContact = creatorSyncableObject.create();
            currentContact.init(cursor);

            // Store a copy keyed by its unique identifier and move to next row
            allContacts.put(Utils.getUniqueIdentifier(currentContact), currentContact.copy());
            cursor.moveToNext();
        }

        cursor.close();

        return allContacts;
    }

    /**
     * Returns SYNC_COMPLETED when nothing was stored yet. The stored text is parsed with
     * SyncState.valueOf, which works because every SyncState value string equals its constant
     * name.
     */
    public SyncState getCurrentSyncState() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return SyncState.valueOf(sharedPreferences.getString("SyncStatus", SyncState.SYNC_COMPLETED.getValue()));
    }

    /**
     * Uses the caller's provider client, not the resolver, to read rows still NOT_SYNCED; the
     * caller owns and must close the returned cursor.
     */
    public Cursor getLocalChanges(ContentProviderClient provider) throws RemoteException {
        return new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).filterWithSyncStatus(Collections.singletonList(SyncStatus.NOT_SYNCED), true).query(provider);
    }

    /**
     * Returns the filtered builder without running it, so callers can add to the query before
     * executing it.
     */
    public SyncableObjectQueryBuilder getQueuedContactsQueryBuilder() {
        return new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).filterWithSyncStatus(Collections.singletonList(SyncStatus.QUEUED), true);
    }

    public boolean isSyncInProgress() {
        return SyncState.isSyncRunning(getCurrentSyncState());
    }

    /**
     * Counts rows still QUEUED; after a push response, any remaining count means other batches are
     * still waiting for a server reply.
     */
    public boolean isSyncableObjectsQueued() {
        SyncableObjectQueryBuilder queryBuilder = new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).filterWithSyncStatus(Collections.singletonList(SyncStatus.QUEUED), true);
        return queryBuilder.getCount() > 0;
    }

    /**
     * Tags the given objects with batchId and moves them to QUEUED through the provider client, so
     * getLocalChanges no longer returns them while their batch is in flight.
     */
    public void markAsQueued(ContentProviderClient provider, String batchId, List<SyncableObject> contactList) throws RemoteException {
        new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).updateChangesToQueued(contactList, provider, batchId);
    }

    /**
     * Copies the collection into a new list because updateLocalDB takes a List.
     */
    public void onDataReceived(Collection<SyncableObject> syncableObjects, boolean shouldInvalidate) {
        try {
            updateLocalDB(new ArrayList<SyncableObject>(syncableObjects), shouldInvalidate);
        } catch (RemoteException e) {
        } catch (OperationApplicationException e) {
        }
    }

    /**
     * The request code is the batch ID. QUEUED rows of that batch go back to NOT_SYNCED so the
     * next upload round sends them again.
     */
    public void resetBatchToNotSynced(String requestCode) {
        new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).newUpdate().whereSyncStatus(SyncStatus.QUEUED.getValue()).whereBatchId(requestCode)
                .setSyncStatus(SyncStatus.NOT_SYNCED).update();
    }

    /**
     * Two passes over the batch's QUEUED rows both set SYNCED. Only the pass filtered with
     * whereChangeStatus(DELETED, false) also resets change status to NOT_CHANGED, so rows matched
     * by the (DELETED, true) filter keep their DELETED status.
     */
    public void updateBatchToSynced(String batchId) {
        new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).newUpdate().whereSyncStatus(SyncStatus.QUEUED.getValue()).whereChangeStatus(ObjectChangeStatus.DELETED, false).
                whereBatchId(batchId).setSyncStatus(SyncStatus.SYNCED).setChangeStatus(ObjectChangeStatus.NOT_CHANGED).update();
        new SyncableObjectQueryBuilder(context, authority, creatorSyncableObject).newUpdate().whereSyncStatus(SyncStatus.QUEUED.getValue()).whereChangeStatus(ObjectChangeStatus.DELETED, true).
                whereBatchId(batchId).setSyncStatus(SyncStatus.SYNCED).update();
    }

    public void updateChangesFromServer(List<SyncDelta> deltaList) throws RemoteException, OperationApplicationException {

        // Build one operation per delta received from the server.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ArrayList<ContentProviderOperation> currentBatch = generateCPOForDelta(deltaList);
        operations.addAll(currentBatch);

        // Apply all operations in a single batch
        this.context.getContentResolver().applyBatch(new UriBuilder(authority, creatorSyncableObject).getAuthority(), operations);
    }

    /**
     * The order of operations matters. Invalidating everything first lets the per-object
     * operations in the middle mark the rows they touch, and the final step then marks the rows
     * still invalid as DELETED. For example, three objects with shouldInvalidate true give five
     * operations: invalidate, three object operations, cleanup. With shouldInvalidate false, only
     * the three object operations are applied.
     */
    public void updateLocalDB(List<SyncableObject> syncableObjectList, boolean shouldInvalidate) throws RemoteException, OperationApplicationException {

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        //First step is to invalidate all contacts;
        if(shouldInvalidate)
        {
            ContentProviderOperation operation = generateCPOToInvalidateAll();
            operations.add(operation);
        }

        ArrayList<ContentProviderOperation> currentBatch = generateContentProviderOperation(syncableObjectList);
        operations.addAll(currentBatch);

        //Clean up all the invalid contacts
        if(shouldInvalidate)
        {
            ContentProviderOperation operation = generateCPOToDeleteInvalidContacts();
            operations.add(operation);
        }

        // Save the current list of contacts
        this.context.getContentResolver().applyBatch(new UriBuilder(authority, creatorSyncableObject).getAuthority(), operations);
    }

    public void updateSyncState(SyncState state) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes the preference synchronously, so a getCurrentSyncState call made right
        // after this one sees the new value.
        sharedPreferences.edit().putString("SyncStatus", state.getValue()).commit();
        // Notifies observers of the "SyncState" URI on the same authority so they can re-read the
        // state; this URI is built from a string, not from the creator.
        context.getContentResolver().notifyChange(new UriBuilder(authority, "SyncState").getBaseUri(), null);
    }

}
