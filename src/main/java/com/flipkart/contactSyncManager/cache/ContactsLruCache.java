/*
 * Serves contacts by id from a 200-entry LruCache. The ids it lacks are read from the contact
 * provider in one ContactDataManager call and stored for later calls. Both public methods are
 * synchronized on the instance, so a lookup and an eviction never interleave.
 */
package com.flipkart.contactSyncManager.cache;

import android.content.Context;
import android.util.LruCache;

import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.contactSyncManager.sync.ContactDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently read contacts by id; the ones not held are read from the contact provider.
 */
public class ContactsLruCache {

    private static final int SIZE = 200;

    private final LruCache<Integer, AppContact> contacts = new LruCache<>(SIZE);

    public ContactsLruCache(Context context) {
    }

    /**
     * Cached contacts come first, then the fetched ones in the order the provider returns them, so
     * the result need not follow the order of ids. Fetched contacts are cached under getVisitorId.
     */
    public synchronized List<AppContact> getAppContact(Context context, List<Integer> ids) {
        List<AppContact> result = new ArrayList<>();
        List<Integer> missing = new ArrayList<>();
        for (Integer id : ids) {
            AppContact contact = contacts.get(id);
            if (contact != null) {
                result.add(contact);
            } else {
                missing.add(id);
            }
        }
        if (!missing.isEmpty()) {
            for (AppContact contact : new ContactDataManager(context).getContactsFromContentProvider(missing)) {
                contacts.put(contact.getVisitorId(), contact);
                result.add(contact);
            }
        }
        return result;
    }

    public synchronized void evict() {
        contacts.evictAll();
    }
}
