/*
 * Holds a Context and a PermissionRenderer given at construction and hands out collaborators built
 * from them: the stored renderer itself, a new SerialFlowBridgeChoreographer on each call, and a
 * SharedPrefsPersistence over the store named simple_key_value_pairs. The three Provider factories
 * in this package call these package-private methods and throw if any returns null.
 */
package com.flipkart.ultra.container.v2.di.module;

import android.content.Context;

import com.flipkart.ultra.container.v2.core.implementation.SerialFlowBridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.BridgeChoreographer;
import com.flipkart.ultra.container.v2.core.interfaces.PermissionRenderer;
import com.flipkart.ultra.container.v2.db.persistence.KeyValuePersistence;
import com.flipkart.ultra.container.v2.db.persistence.SharedPrefsPersistence;

public class BridgeChoreographerModule {
    public static final String USER_NAME = "user.name";
    public static final String USER_EMAIL = "user.email";
    public static final String USER_PHONE_NUMBER = "user.mobile";

    private final Context context;
    private PermissionRenderer permissionRenderer;

    public BridgeChoreographerModule(final Context context, PermissionRenderer permissionRenderer) {
        this.context = context;
        this.permissionRenderer = permissionRenderer;
    }

    PermissionRenderer providePermissionRenderer() {
        return permissionRenderer;
    }

    /**
     * Each call returns a new choreographer, so two callers share its state only if whatever calls
     * this method keeps the first result.
     */
    BridgeChoreographer provideResourceManager() {
        return new SerialFlowBridgeChoreographer();
    }

    KeyValuePersistence providerKeyValuePersistence() {
        return new SharedPrefsPersistence("simple_key_value_pairs", context);
    }
}
