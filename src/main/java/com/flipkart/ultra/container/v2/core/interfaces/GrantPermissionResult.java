package com.flipkart.ultra.container.v2.core.interfaces;

import java.util.Collection;

/**
 * The result of a permission grant request.
 */
public interface GrantPermissionResult {


    /**
     * The set of final verified permissions
     */
    Collection<GrantResult> getResults();

    /**
     * The token issued for this grant
     */
    String getGrantToken();


}
