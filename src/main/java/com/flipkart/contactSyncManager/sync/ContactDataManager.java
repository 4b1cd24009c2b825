package com.flipkart.contactSyncManager.sync;

import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.builder.SyncableObjectQueryBuilder;
import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.accountManager.network.DeltaAction;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.accountManager.sync.DatabaseSyncHelper;
import com.flipkart.accountManager.sync.ServerSyncHelper;
import com.flipkart.accountManager.sync.SyncState;
import com.flipkart.contactSyncManager.builder.ContactQueryBuilder;
import com.flipkart.contactSyncManager.cache.ContactsLruCache;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.contactSyncManager.model.ChatStatus;
import com.flipkart.contactSyncManager.model.VisitorContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 *  Stores the visitor contacts in db and populates the phone book contacts with visitor contact data.
 */

public class ContactDataManager {

    private Context context;
    /**
     * This cache is shared by all instances and created by the first constructor, so clearCache()
     * needs one ContactDataManager to have been built first.
     */
    private static ContactsLruCache cache;

    public ContactDataManager(Context context) {
        this.context = context;
        if (cache == null) {
            cache = new ContactsLruCache(context);
        }
    }

    /**
     * Clears Cache
     */
    public static void clearCache() {
        cache.evict();
    }

    /**
     * It delete the contact sync related data
     */
    public void clearData() {
        // Removes the stored timestamp so that none of it survives the reset.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("lastKnownTimestamp", null)
                .commit();
        DatabaseSyncHelper databaseSyncHelper = new DatabaseSyncHelper("com.flipkart.provider.AppContact", context, new DatabaseSyncCallback());
        databaseSyncHelper.updateSyncState(SyncState.SYNC_COMPLETED);
        // The cache is evicted before the tables are emptied, which keeps getContacts from serving
        // contacts held by the cache.
        clearCache();
        //Delete all the phone book contact
        new ContactQueryBuilder(context, "phone_book_contact", null).delete();
        //Delete all the visitor contacts
        new ContactQueryBuilder(context, "visitor_contact", null).delete();
    }

    /**
     * Delete local AppContact data for deleted contacts
     * @param localContactIds
     */
    public void deletedLocalData(Set<Integer> localContactIds) {
        // The id set is copied into a list because the builder's filter takes a list.
        new ContactQueryBuilder(context, "phone_book_contact", null).filterWithIds(new ArrayList<>(localContactIds), true).delete();
    }
   // Get the data from phone book contact

    public List<AppContact> getContacts(List<Integer> contactLocalIds) {
        return cache.getAppContact(context, contactLocalIds);
    }

    /**
     * From visitor_phone_book_contact view fetch all Flipkart contacts or specified contacts
     * @param localIds
     * @return {@link AppContact}
     */
    public List<AppContact> getContactsFromContentProvider(List<Integer> localIds) {
        List<AppContact> appContacts = new ArrayList<>();
        Cursor cursor;
        // A RemoteException is swallowed, and the method then returns the contacts read so far
        // (possibly none) instead of throwing.
        try {
            ContactQueryBuilder queryBuilder = new ContactQueryBuilder(context, "visitor_phone_book_contact", null);
            cursor = queryBuilder.filterWithIds(localIds, true).query();
            if (cursor != null) {
                // Walks every row; each AppContact is filled from the current cursor position.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    AppContact appContact = new AppContact();
                    appContact.init(cursor);
                    appContacts.add(appContact);
                }
                cursor.close();
            }
        } catch (RemoteException e) {
        }
        return appContacts;
    }

    /**
     * To get Flipkart Contact Id for a given mobile number
     * @param mobileNumber mobile number to query
     * @return Integer Flipkart Contact Id, null if contact not found
     */
    public Integer getFlipkartContactId(String mobileNumber) throws RemoteException {
        ContactQueryBuilder flipkartContactIdQuery = getFlipkartContactIdQuery(mobileNumber);
        Cursor cursor = flipkartContactIdQuery.query();

        // Only the first matching row is read, and it is chosen by the display-name ordering in
        // getFlipkartContactId's query. Returns null when nothing matches.
        if(cursor.getCount() > 0) {
            cursor.moveToNext();
            return cursor.getInt(0);
        }

        return null;
    }

    public ContactQueryBuilder getFlipkartContactIdQuery(String mobileNumber) {
        // Chains the self-contact, visitor-id, lookup-key and FRIEND chat-status filters over
        // visitor_phone_book_contact, sorted by display name.
        ContactQueryBuilder queryBuilder = new ContactQueryBuilder(context, "visitor_phone_book_contact", null)
                .orderByDisplayName(true)
                .filterWithSelfContact(false)
                .filterWithVisitorId(true, false, SyncableObjectQueryBuilder.Joiner.AND)
                .filterWithLookUpKey(true)
                .filterWithChatStatus(Collections.singletonList(ChatStatus.FRIEND), true)
                .filterWithVisitorId(Collections.singletonList(mobileNumber));

        // Projects only _id, which is why getFlipkartContactId reads column 0 as the id.
        queryBuilder.setProjection(new String[]{"_id"});

        return queryBuilder;
    }

    /** API to fetch the self contact
     * @return queryBuilder
     */
    public ContactQueryBuilder getSelfContactQueryBuilder() {
        return new ContactQueryBuilder(context, "visitor_phone_book_contact", null)
                .filterWithSelfContact(true);
    }

    /** Whether any phone book contact is not synced
     * @return true if at least one phone book contact is not synced
     */
    public boolean isSyncableObjectsNotSynced() {
        ContactQueryBuilder queryBuilder = new ContactQueryBuilder(context, "phone_book_contact", null).filterWithSyncStatus(Collections.singletonList(SyncStatus.NOT_SYNCED), true);
        // True as soon as one phone_book_contact row has NOT_SYNCED status.
        return queryBuilder.getCount() > 0;
    }

    /** Whether any phone book contact is queued for sync
     * @return true if at least one phone book contact is queued
     */
    public boolean isSyncableObjectsQueued() {
        ContactQueryBuilder queryBuilder = new ContactQueryBuilder(context, "phone_book_contact", null).filterWithSyncStatus(Collections.singletonList(SyncStatus.QUEUED), true);
        // True as soon as one phone_book_contact row has QUEUED status.
        return queryBuilder.getCount() > 0;
    }

    /**
     * To save the contacts in the Database.
     *
     * @param visitorContacts
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public void saveVisitorContacts(List<VisitorContact> visitorContacts, boolean isFullSync) throws RemoteException, OperationApplicationException {
        //Save the visitor contacts in the database.
        if (visitorContacts != null && visitorContacts.size() != 0) {
            // Every contact is applied as an UPSERT delta. A null or empty list skips the sync
            // entirely.
            DeltaResponse deltaResponse = new DeltaResponse();
            for (VisitorContact visitorContact : visitorContacts) {
                deltaResponse.addDelta(new SyncDelta<>(DeltaAction.UPSERT, visitorContact));
            }

            ServerSyncHelper serverSyncHelper = new ServerSyncHelper(context, "com.flipkart.provider.AppContact", new ServerSyncCallback());
            serverSyncHelper.syncDeltaFromServer(deltaResponse, false);
        }
    }

}
