package com.flipkart.chat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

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
import com.flipkart.chat.ui.builder.init.EventsRegisterHelper;
import com.flipkart.chat.ui.builder.ui.input.StringInput;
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
        resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        new EventsRegisterHelper();
        Myself.invalidate();

        Contact self = new Contact();
        self.initAsSelfContact("account", "Asha", "9000000001", "visitor-1");
        resolver.insert(CommColumns.Contacts.UPDATE_OR_INSERT_FROM_SERVER_CONTENT_URI, self.getVisitorContentValues());
        me = Myself.getContact(resolver).getId();
    }

    private int newConversation(MemberShipStatus membership) {
        Uri uri = CommonQueries.insertNewConversation(resolver, "chat-1", SyncStatus.SYNCED, "order-1", me, 0L,
                Collections.<Integer>emptyList(), me, membership, true, false, ChatType.CUSTOMER_SUPPORT,
                FeedbackStatus.NONE, "Order 1", null, ChatState.ACTIVE, false, null);
        assertNotNull(uri);
        return (int) ContentUris.parseId(uri);
    }

    @Test
    public void sentMessageIsStoredAndReadBackWithItsSender() {
        int conversation = newConversation(MemberShipStatus.MEMBER);
        List<Input> messages = new ArrayList<>();
        messages.add(new StringInput("Where is my order?"));

        assertTrue(CommonQueries.sendMessage(CommManager.getSerializer(), resolver, conversation, messages, 1000L));

        ArrayList<MessageAndContact> recent = CommonQueries.queryRecent(resolver, 10, conversation);
        assertEquals(1, recent.size());
        assertEquals("Where is my order?", recent.get(0).getMessage().getInput().getContents());
        assertEquals("Asha", recent.get(0).getContact().getName());
        assertEquals(conversation, CommonQueries.queryConversationId(resolver, "chat-1"));
    }

    @Test
    public void messageIsNotStoredInConversationUserIsNoLongerMemberOf() {
        int conversation = newConversation(MemberShipStatus.NON_MEMBER);
        List<Input> messages = new ArrayList<>();
        messages.add(new StringInput("hello"));

        assertFalse(CommonQueries.sendMessage(CommManager.getSerializer(), resolver, conversation, messages, 1000L));
        assertTrue(CommonQueries.queryRecent(resolver, 10, conversation).isEmpty());
    }
}
