package com.flipkart.contactSyncManager.model;

/**
 * Whether a visitor contact can be chatted with (FRIEND) or not yet (DEFAULT); stored by its name.
 */
public enum ChatStatus {
    DEFAULT("DEFAULT"), FRIEND("FRIEND");

    private final String value;

    ChatStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
