/*
 * Pairs a ttl with a ScopeList; the fields start at 0 and null.
 */
package com.flipkart.ultra.container.v2.db.model.scope;

import com.flipkart.ultra.container.v2.core.components.ScopeList;

public class UltraScopeResponse {
    public long ttl;
    public ScopeList scopeList;
}
