/*
 * Supplies PhoneBookContact records through the CreatorSyncableObject contract: create gives a
 * blank contact, cast narrows a generic record back to a contact, and the class getter names the
 * concrete type.
 */
package com.flipkart.contactSyncManager.sync;

import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.contactSyncManager.model.PhoneBookContact;

/**
 * Creates the phone-book contacts that the device database sync stores.
 */
public class DatabaseSyncCallback implements CreatorSyncableObject<PhoneBookContact> {

    @Override
    public PhoneBookContact cast(SyncableObject syncableObject) {
        // Unchecked cast, so a record of any other class throws ClassCastException here.
        return (PhoneBookContact) syncableObject;
    }

    @Override
    public PhoneBookContact create() {
        return new PhoneBookContact();
    }

    @Override
    public Class getSyncableObjectClass() {
        return PhoneBookContact.class;
    }
}
