/*
 * Saves one server contact through ContactDataManager, reads it back by visitor id through
 * CommonQueries, then blocks it and reads it again. First, a CommContentProvider is created under
 * both the chat authority and the app-contact authority. The save and both lookups therefore reach
 * the same store through the application's content resolver. The first read checks the name and
 * the unblocked state. The second read checks that blocking changed the stored row.
 */
package com.flipkart.contactSyncManager.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.pm.ProviderInfo;

import com.flipkart.chat.components.Contact;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.CommContentProvider;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.contactSyncManager.builder.AppContactUriBuilder;
import com.flipkart.contactSyncManager.model.ChatStatus;
import com.flipkart.contactSyncManager.model.VisitorContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Contacts the server sends are applied as sync deltas to the contact store; blocking one applies it again with its new state. */
@RunWith(RobolectricTestRunner.class)
public class ContactDataManagerTest {

    @Test
    public void serverContactsAreStoredAndBlockingOneUpdatesIt() throws Exception {
        ProviderInfo info = new ProviderInfo();
        // Android reads a semicolon-separated authority string as several authorities, so URIs
        // under either prefix resolve to this one provider.
        info.authority = CommColumns.AUTHORITY + ";" + AppContactUriBuilder.AUTHORITY;
        // Robolectric registers the created provider with the resolver. Without this step, queries
        // on these authorities would find no provider.
        Robolectric.buildContentProvider(CommContentProvider.class).create(info);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        VisitorContact friend = new VisitorContact();
        friend.setVisitorID("visitor-2");
        friend.setFlipkartName("Ravi");
        friend.setPhoneNumber("9000000002");
        friend.setChatStatus(ChatStatus.FRIEND);
        // Saves a list holding one FRIEND contact. The lookup below finds it by the visitor id set
        // here.
        new ContactDataManager(RuntimeEnvironment.getApplication()).saveVisitorContacts(Collections.singletonList(friend), false);

        Contact stored = CommonQueries.getContactFromVisitorId(resolver, "visitor-2");
        assertNotNull(stored);
        assertEquals("Ravi", stored.getFlipkartName());
        assertFalse(stored.isBlocked());

        // The contact is looked up again rather than checked in place. This shows the blocked flag
        // was written to the store, not only set on the object in hand.
        CommonQueries.blockContact(RuntimeEnvironment.getApplication(), stored);
        assertTrue(CommonQueries.getContactFromVisitorId(resolver, "visitor-2").isBlocked());
    }
}
