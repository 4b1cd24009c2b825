/*
 * Registers the chat content provider under the chat and contact authorities, stores a self
 * contact, and exercises CommonQueries against it. The tests create a conversation and insert and
 * read back a message with its sender. They update a conversation whose participant rows are gone
 * and try to send into a conversation the user is not a member of. The last test binds a
 * conversation row in ConversationAdapter after the self flag is cleared. newConversation builds
 * the same chat "chat-1" in every test, varying only the membership.
 */
package com.flipkart.chat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.MemberShipStatus;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.components.ProcessingStatus;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;
import com.flipkart.chat.ui.builder.event.system.ConversationNameChangedInput;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.uag.chat.model.enums.ChatType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Conversations and messages stored and read back through the chat content provider. */
@RunWith(RobolectricTestRunner.class)
public class ChatStorageTest {

    private ContentResolver resolver;
    private int me;

    @Before
    public void setUp() {
        ProviderInfo info = new ProviderInfo();
        info.authority = CommColumns.AUTHORITY + ";" + AppContactUriBuilder.AUTHORITY;
        Robolectric.buildContentProvider(CommContentProvider.class).create(info);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The serializer must know this input type, so messages stored with it can be read back as
        // ConversationNameChangedInput.
        CommManager.getSerializer().registerInput(ConversationNameChangedInput.class);
        // Called before the self contact is stored, and again in the last test after the self flag
        // changes, so Myself reads the rows as they stand.
        Myself.invalidate();

        Contact self = new Contact();
        self.initAsSelfContact("account", "Asha", "9000000001", "visitor-1");
        resolver.insert(CommColumns.Contacts.UPDATE_OR_INSERT_FROM_SERVER_CONTENT_URI, self.getVisitorContentValues());
        // The row id of the stored self contact, used as the sender of every message and passed to
        // each conversation the tests build.
        me = Myself.getContact(resolver).getId();
    }

    private int newConversation(MemberShipStatus membership) {
        // As the meta of a new chat is stored: name, no read message yet, creation time, admin, muted, empty.
        Uri uri = CommonQueries.insertNewConversation(resolver, "chat-1", SyncStatus.SYNCED, "Order 1", null, 1000L,
                Collections.<Integer>emptyList(), me, membership, false, true, ChatType.CUSTOMER_SUPPORT,
                FeedbackStatus.NONE, "order-1", null, ChatState.ACTIVE, false, null);
        assertNotNull(uri);
        // The insert URI ends in the new row id; parseId reads it as a long, cast to int to match
        // the queries' conversation ids.
        return (int) ContentUris.parseId(uri);
    }

    @Test
    public void receivedMessageIsStoredAndReadBackWithItsSender() {
        int conversation = newConversation(MemberShipStatus.MEMBER);

        CommonQueries.insertMessage(CommManager.getSerializer(), resolver, conversation, me,
                new ConversationNameChangedInput("visitor-1", "Order 1 return"), SyncStatus.SYNCED, ProcessingStatus.PROCESSED, 1000L);

        // queryRecent returns up to 10 messages of this conversation, each joined with its
        // sender's contact, so the self contact's name comes back with it.
        ArrayList<MessageAndContact> recent = CommonQueries.queryRecent(resolver, 10, conversation);
        assertEquals(1, recent.size());
        ConversationNameChangedInput input = (ConversationNameChangedInput) recent.get(0).getMessage().getInput();
        // The stored input comes back with the new name it was built with.
        assertEquals("Order 1 return", input.getNewName());
        assertEquals("Asha", recent.get(0).getContact().getName());
        // The server chat id "chat-1" maps back to the local row id.
        assertEquals(conversation, CommonQueries.queryConversationId(resolver, "chat-1"));
    }

    @Test
    public void updatingConversationWithoutParticipantRowsReportsTheUpdate() {
        int conversation = newConversation(MemberShipStatus.MEMBER);
        // Removes every participant row of the conversation before the update.
        resolver.delete(CommColumns.Participants.BASE_CONTENT_URI, "conversation_id = ?",
                new String[]{String.valueOf(conversation)});

        int modified = CommonQueries.updateConversation(resolver, conversation, "chat-1", SyncStatus.SYNCED, "Order 1",
                null, 1000L, Collections.<Integer>emptyList(), me, MemberShipStatus.MEMBER, false, null,
                ChatType.CUSTOMER_SUPPORT, FeedbackStatus.NONE, "order-1", null, ChatState.ACTIVE, false, null);

        // The update still reports one modified row with no participants left.
        assertEquals(1, modified);
    }

    @Test
    public void messageIsNotStoredInConversationUserIsNoLongerMemberOf() {
        int conversation = newConversation(MemberShipStatus.NON_MEMBER);
        List<Input> messages = new ArrayList<>();
        messages.add(new ConversationNameChangedInput("visitor-1", "Order 1 return"));

        // For a NON_MEMBER conversation sendMessage returns false and writes nothing, as the empty
        // query shows.
        assertFalse(CommonQueries.sendMessage(CommManager.getSerializer(), resolver, conversation, messages, 1000L));
        assertTrue(CommonQueries.queryRecent(resolver, 10, conversation).isEmpty());
    }

    @Test
    public void aConversationRowIsShownBeforeTheOwnContactIsStored() {
        int conversation = newConversation(MemberShipStatus.MEMBER);
        CommonQueries.insertMessage(CommManager.getSerializer(), resolver, conversation, me,
                new ConversationNameChangedInput("visitor-1", "Order 1 return"), SyncStatus.SYNCED, ProcessingStatus.PROCESSED, 1000L);
        ContentValues notSelf = new ContentValues();
        notSelf.put("IsSelfContact", 0);
        // A null selection updates every visitor contact, clearing the self flag on all of them.
        resolver.update(CommColumns.Contacts.BASE_VISITOR_CONTENT_URI, notSelf, null, null);
        Myself.invalidate();

        Cursor rows = resolver.query(CommColumns.ConversationsView.BASE_CONTENT_URI, null, null, null, null);
        assertTrue(rows.moveToFirst());
        ConversationAdapter adapter = new ConversationAdapter(RuntimeEnvironment.getApplication(), rows, null, new MultiSelector());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binds the first row of the conversations view as the list would.
        adapter.onBindViewHolder(row, rows);

        assertEquals("Order 1", ((ConversationAdapter.ConversationViewHolder) row).title.getText().toString());
        // With no self contact stored, the row still shows the conversation name and a visible
        // subtitle.
        assertEquals(View.VISIBLE, ((ConversationAdapter.ConversationViewHolder) row).subtitle.getVisibility());
        // a tap on the row reads it the same way
        assertEquals(conversation, adapter.getItem(0).getConversationId());
    }
}
