/*
 * Listener told when a single contact is selected or deselected, and when the selection changes.
 */
package com.flipkart.chat.ui.builder.callbacks;

import com.flipkart.contactSyncManager.model.AppContact;

public interface ContactSelectionCallback {
    void onContactSelected(AppContact contact);
    void onContactDeselected(AppContact contact);
    void onContactsSelectionChanged();
}
