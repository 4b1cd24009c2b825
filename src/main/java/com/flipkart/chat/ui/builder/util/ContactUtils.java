/*
 * Builds the argument Bundle for a contact picker under fixed string keys, and derives up to two
 * uppercase initials from a name.
 */
package com.flipkart.chat.ui.builder.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.accountManager.util.Utils;
import com.flipkart.chat.ui.builder.config.ContactsPickerMode;

import java.util.ArrayList;

public class ContactUtils {

    /**
     * The keys written here are the contract with whatever reads the bundle. Note that the
     * no-contacts text goes under "no_contact_message".
     */
    public static Bundle getContactPickerParams(String title, String action_message, String no_contacts_message, ContactsPickerMode contactsPickerMode,
                                                ArrayList<Integer> filteredContacts, int maxSelectionAllowed) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("action_message", action_message);
        bundle.putInt("max_selection_allowed", maxSelectionAllowed);
        bundle.putSerializable("picker_mode", contactsPickerMode);
        bundle.putSerializable("filtered_contacts", filteredContacts);
        bundle.putSerializable("no_contact_message", no_contacts_message);

        return bundle;
    }


    /**
     * Takes the first character of the first space-separated word, plus that of the last word when
     * there are two or more words and maxInitials is above 1. "ada king lovelace" gives "AL". Any
     * maxInitials of 1 or less gives only "A". Null or empty input returns "", and an empty first
     * word (leading space) adds nothing.
     */
    public static String getInitials(String name, int maxInitials) {
        if (Utils.isNullOrEmpty(name)) {
            return "";
        }
        String[] words = name.split(" ");
        int count = words.length;
        String initials = "";
        if (count > 0) {
            StringBuilder sb = new StringBuilder();
            String word = words[0];
            if (!TextUtils.isEmpty(word)) {
                sb.append(String.valueOf(word.charAt(0)).toUpperCase());
            }
            if (count > 1) {
                if (maxInitials > 1) {
                    word = words[count - 1];
                    if (!TextUtils.isEmpty(word)) {
                        sb.append(String.valueOf(word.charAt(0)).toUpperCase());
                    }
                }
            }
            if (sb.length() > 0) {
                initials += sb.toString();
            }
        }
        return initials;
    }
}
