package com.flipkart.ultra.container.v2.core.components;

/**
 * Scopes that share a mergeKey are shown under one displayName.
 */
public class ScopeTitleMergeConfig {
    public String mergeKey;
    public String displayName;

    public ScopeTitleMergeConfig(String mergeKey, String displayName) {
        this.mergeKey = mergeKey;
        this.displayName = displayName;
    }
}
