/*
 * Supplies VisitorContact records through the CreatorSyncableObject contract: create gives a blank
 * contact, cast narrows a generic record back to one, and the class getter names the concrete
 * type.
 */
package com.flipkart.contactSyncManager.sync;

import com.flipkart.accountManager.contract.CreatorSyncableObject;
import com.flipkart.accountManager.model.SyncableObject;
import com.flipkart.contactSyncManager.model.VisitorContact;

/**
 * Creates the visitor contacts that the server sync stores.
 */
public class ServerSyncCallback implements CreatorSyncableObject<VisitorContact> {

    @Override
    public VisitorContact cast(SyncableObject syncableObject) {
        // Unchecked cast, so a record of any other class throws ClassCastException.
        return (VisitorContact) syncableObject;
    }

    @Override
    public VisitorContact create() {
        return new VisitorContact();
    }

    @Override
    public Class getSyncableObjectClass() {
        return VisitorContact.class;
    }
}
