/*
 * A chat-side contact built on AppContact, either read from a database cursor or assembled from
 * individual fields, with short accessors over inherited data. getName prefers the display name
 * and falls back to the phone number. initAsSelfContact fills in the account's own contact and
 * marks it as self, synced, unblocked and valid.
 */
package com.flipkart.chat.components;

import android.database.Cursor;

import com.flipkart.accountManager.util.Utils;
import com.flipkart.contactSyncManager.model.AppContact;
import com.flipkart.contactSyncManager.model.BlockStatus;

public class Contact extends AppContact {
    public Contact() {

    }

    public Contact(Cursor cursor) {
        super(cursor);
    }

    public Contact(String accountId, Integer blockStatus, String displayName, String phoneNumber, String imageURL, boolean selfContact, Integer id, String visitorID) {
        // The self flag is passed as 1 when true and as null, not 0, when false.
        super(accountId, blockStatus, displayName, phoneNumber, imageURL, null, selfContact ? 1 : null,
            null, id, visitorID);
    }

    public int getId() {
        // Reads the id from the inherited visitor contact rather than from a field of this class.
        return getVisitorContact().getId();
    }

    @Override
    public boolean isSelfContact() {
        return super.isSelfContact();
    }

    public String getName() {
        String visitorName = getDisplayName();

        // A null or empty display name falls back to the phone number.
        return Utils.isNullOrEmpty(visitorName) ? getPhone() : visitorName;
    }

    public String getServerId() {
        return getVisitorID();
    }

    public String getPhone() {
        return getPhoneNumber();
    }


    public void initAsSelfContact(String accountName, String flipkartName, String phoneNumber, String visitorId) {
        setAccountName(accountName);
        setFlipkartName(flipkartName);
        setPhoneNumber(phoneNumber);
        setVisitorID(visitorId);
        setSelfContact(1);
        setSyncStatus(com.flipkart.accountManager.model.SyncStatus.SYNCED);
        setBlockStatus(BlockStatus.UNBLOCKED);
        setIsInvalidContact(false);
    }
}
