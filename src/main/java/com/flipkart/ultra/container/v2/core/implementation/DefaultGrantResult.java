/*
 * Records whether one scope was granted; AllowAllGrantResult creates these with granted set to
 * true for each of its scopes.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import com.flipkart.ultra.container.v2.core.components.Scope;
import com.flipkart.ultra.container.v2.core.interfaces.GrantResult;

/**
 * Default implementation of presentation of a final grant result
 */
public class DefaultGrantResult implements GrantResult {
    private final Scope scope;
    private final boolean granted;

    /**
     * Both values are fixed at construction and cannot change afterwards.
     */
    public DefaultGrantResult(Scope scope, boolean granted) {
        this.scope = scope;
        this.granted = granted;
    }

    public Scope getScope() {
        return scope;
    }

    public boolean hasGranted() {
        return granted;
    }
}
