package com.flipkart.contactSyncManager.model;

/**
 * Whether the user blocked a visitor; stored by its name.
 */
public enum BlockStatus {
    BLOCKED("BLOCKED"), UNBLOCKED("UNBLOCKED");

    private final String value;

    BlockStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
