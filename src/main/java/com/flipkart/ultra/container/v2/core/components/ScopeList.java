package com.flipkart.ultra.container.v2.core.components;

import java.util.List;

/**
 * The scopes of one client, stored as one JSON column.
 */
public class ScopeList {
    public List<Scope> scopes;
}
