package com.flipkart.accountManager.contract;

import com.flipkart.accountManager.model.SyncableObject;

/**
 * Creator convention for instantiating a {@link com.flipkart.accountManager.model.SyncableObject}
 * object on the fly
 */
public interface CreatorSyncableObject<GenericSyncableObject extends SyncableObject> {

    /**
     * Narrows a base SyncableObject to the concrete type.
     */
    GenericSyncableObject cast(SyncableObject syncableObject);

    GenericSyncableObject create();

    /**
     * This class's reflected fields define the table. It is also the key for SyncableObjectCache.
     */
    Class getSyncableObjectClass();

}
