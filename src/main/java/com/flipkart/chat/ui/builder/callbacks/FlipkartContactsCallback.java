/*
 * Contacts screen callback that reports the chosen contacts and handles up navigation.
 */
package com.flipkart.chat.ui.builder.callbacks;

import com.flipkart.contactSyncManager.model.AppContact;

import java.util.Collection;

public interface FlipkartContactsCallback {
    void onContactsSelected(Collection<AppContact> selectedContacts);
    void onUpPressed();
}
