package com.flipkart.ultra.container.v2.core.interfaces;

import com.flipkart.ultra.container.v2.core.components.Scope;

/**
 * The result of a single scope verification
 */
public interface GrantResult {

    /**
     * The access scope that was requested to be accesses
     */
    Scope getScope();

    /**
     * Whether this is granted or not
     */
    boolean hasGranted();

}
