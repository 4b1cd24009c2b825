/*
 * Pairs a request id with the access permissions it asks for and hands both back unchanged through
 * the request interface.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;
import com.flipkart.ultra.container.v2.core.interfaces.GrantPermissionRequest;

import java.util.Collection;

/**
 * Default implementation of a permission request
 */
public class DefaultGrantPermissionRequest implements GrantPermissionRequest {


    private final String requestId;
    private final Collection<AccessPermission> permissions;

    /**
     * Keeps the caller's collection reference as is, so later changes to that collection show
     * through getRequestedPermissions.
     */
    public DefaultGrantPermissionRequest(String id, Collection<AccessPermission> permissions) {
        this.permissions = permissions;
        this.requestId = id;
    }

    @Override
    public String getId() {
        return requestId;
    }

    public Collection<AccessPermission> getRequestedPermissions() {
        return permissions;
    }
}
