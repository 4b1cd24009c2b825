package com.flipkart.ultra.container.v2.ui.helper;

import android.content.Intent;
import android.provider.ContactsContract;

import com.flipkart.ultra.container.v2.ui.fragment.UltraFragment;

public final class ContactPickerHelper {
    /**
     * One of the two request codes whose results UltraFragment passes to its result listener.
     */
    private static final int REQUEST_PICK_CONTACT = 100;

    private ContactPickerHelper() {
    }

    /**
     * Opens the system's picker of phone numbers; the picked contact comes back to the fragment's
     * ActivityResultListener.
     */
    public static void openContactIntent(UltraFragment fragment) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT);
    }
}
