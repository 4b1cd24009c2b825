/*
 * Contact picker callback that receives the chosen contacts and supplies the view shown when there
 * are no contacts.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.flipkart.contactSyncManager.model.AppContact;

import java.util.Collection;

public interface ContactPickerCallback {
    void onContactsSelected(Collection<AppContact> selectedContacts);
    View getEmptyContactScreen(ViewGroup parent);
}
