/*
 * Drives ServerSyncHelper and DatabaseSyncHelper against the chat content provider registered in
 * setUp, with both helpers bound to the contact authority. One test feeds server deltas and reads
 * the stored timestamp from the default shared preferences. The other stores edited contacts,
 * queues them as a push batch and answers it with a push response. After each step it reads the
 * pending local changes through localChanges.
 */
package com.flipkart.accountManager.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.flipkart.accountManager.model.SyncStatus;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.accountManager.network.DeltaAction;
import com.flipkart.accountManager.network.DeltaResponse;
import com.flipkart.accountManager.network.PushResponse;
import com.flipkart.accountManager.network.SyncDelta;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.CommContentProvider;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.model.VisitorContact;
import com.flipkart.contactSyncManager.sync.ServerSyncCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The account sync's rules on the contact store: a server delta's timestamp, and a pushed batch synced or put back. */
@RunWith(RobolectricTestRunner.class)
public class SyncHelpersTest {

    private static final String AUTHORITY = AppContactUriBuilder.AUTHORITY;
    private Context context;
    private ServerSyncHelper server;
    private DatabaseSyncHelper database;

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        // Android accepts several authorities joined by ";", so one CommContentProvider serves
        // both the chat and the contact URIs.
        info.authority = CommColumns.AUTHORITY + ";" + AUTHORITY;
        Robolectric.buildContentProvider(CommContentProvider.class).create(info);
        context = RuntimeEnvironment.getApplication();
        server = new ServerSyncHelper(context, AUTHORITY, new ServerSyncCallback());
        database = new DatabaseSyncHelper(AUTHORITY, context, new ServerSyncCallback());
    }

    private static VisitorContact contact(String visitorId, SyncStatus status) {
        VisitorContact contact = new VisitorContact();
        contact.setVisitorID(visitorId);
        // Gives each contact a phone number from its id length: "v-1" yields "900000003" and
        // "v-22" yields "900000004", so the two contacts differ.
        contact.setPhoneNumber("90000000" + visitorId.length());
        contact.setSyncStatus(status);
        return contact;
    }

    /**
     * Turns each row of the pending local changes into a VisitorContact. On an empty cursor
     * moveToFirst leaves it after the last row, so the loop body never runs and an empty list
     * comes back.
     */
    private List<SyncableObject> localChanges(ContentProviderClient client) throws Exception {
        List<SyncableObject> changes = new ArrayList<>();
        Cursor cursor = database.getLocalChanges(client);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            VisitorContact contact = new VisitorContact();
            contact.init(cursor);
            changes.add(contact);
        }
        cursor.close();
        return changes;
    }

    @Test
    public void aServerDeltaKeepsItsEndTimestampOnlyWhenItCarriesChanges() {
        DeltaResponse empty = new DeltaResponse();
        empty.setEndTimestamp(1000L);
        server.syncDeltaFromServer(empty, true);
        // A delta with no changes stores no timestamp, even though it carries one.
        assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("lastKnownTimestamp", null));

        DeltaResponse delta = new DeltaResponse();
        delta.addDelta(new SyncDelta<>(DeltaAction.UPSERT, contact("v-1", SyncStatus.SYNCED)));
        delta.setEndTimestamp(2000L);
        server.syncDeltaFromServer(delta, true);
        // The timestamp is kept as a string, so 2000L reads back as "2000".
        assertEquals("2000", PreferenceManager.getDefaultSharedPreferences(context).getString("lastKnownTimestamp", null));
    }

    @Test
    public void aPushedBatchIsSyncedWhenTheServerTakesItAndPutBackWhenNot() throws Exception {
        List<SyncableObject> edited = new ArrayList<>();
        edited.add(contact("v-1", SyncStatus.NOT_SYNCED));
        edited.add(contact("v-22", SyncStatus.NOT_SYNCED));
        // Stores both contacts as local edits not yet synced, which is what getLocalChanges then
        // returns.
        database.onDataReceived(edited, false);
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(AUTHORITY);

        database.markAsQueued(client, "10", localChanges(client));
        assertTrue(database.isSyncableObjectsQueued());
        // A push response with the same batch id "10" and false clears the queue but leaves both
        // contacts as local changes for a later push.
        server.onPushResponseReceived(new PushResponse("10", false));
        assertFalse(database.isSyncableObjectsQueued());
        assertEquals(2, localChanges(client).size());

        database.markAsQueued(client, "11", localChanges(client));
        // The same batch flow with true marks the contacts synced, so no local change remains.
        server.onPushResponseReceived(new PushResponse("11", true));
        assertFalse(database.isSyncableObjectsQueued());
        assertTrue(localChanges(client).isEmpty());
    }
}
