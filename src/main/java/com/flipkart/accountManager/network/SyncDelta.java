package com.flipkart.accountManager.network;

import com.flipkart.accountManager.model.SyncableObject;

/**
 * SyncDelta: Pair of action and tag item, corresponding to the delta retrieved from the server while
 * syncing.
 */
public class SyncDelta<GenericSyncObject extends SyncableObject> {
    /**
     * DeltaResponse stores these raw, so the object type is not checked when read back from its
     * list.
     */
    private DeltaAction action;
    /**
     * Holds any SyncableObject subtype, whatever the field name suggests.
     */
    private GenericSyncObject syncContact;

    public SyncDelta(DeltaAction action, GenericSyncObject syncContact) {
        this.action = action;
        this.syncContact = syncContact;
    }

    public DeltaAction getAction() {
        return action;
    }

    public GenericSyncObject getSyncContact() {
        return syncContact;
    }

    public void setAction(DeltaAction action) {
        this.action = action;
    }

    public void setSyncContact(GenericSyncObject syncContact) {
        this.syncContact = syncContact;
    }
}
