/*
 * Caches the current user's Contact in a static field, fetched with CommonQueries.queryMyself and
 * reused until invalidate() clears it.
 */
package com.flipkart.chat.manager;

import android.content.ContentResolver;

import com.flipkart.chat.components.Contact;
import com.flipkart.chat.toolbox.CommonQueries;

public class Myself {
    private static Contact contact;

    public static Contact getContact(ContentResolver contentResolver) {
        initializeIfRequired(contentResolver);
        return contact;
    }

    public synchronized static void initializeIfRequired(ContentResolver contentResolver) {
        // A null query result leaves the field null, so the next call queries again.
        if(null == contact) {
            contact = CommonQueries.queryMyself(contentResolver);
        }
    }

    public synchronized static void invalidate() {
        contact = null;
    }
}
