package com.flipkart.ultra.container.v2.core.interfaces;

import java.util.Collection;

/**
 * A request for a set of access permissions
 */
public interface GrantPermissionRequest {

    /**
     * Unique id of this request.
     */
    String getId();

    /**
     * Returns all the requested permissions
     */
    Collection<AccessPermission> getRequestedPermissions();
}
