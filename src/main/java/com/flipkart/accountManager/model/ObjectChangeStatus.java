package com.flipkart.accountManager.model;

/**
 * ObjectChangeStatus: Status of the changes inserted into the database table.
 */
public enum ObjectChangeStatus {
    /**
     * Each value string equals the constant name, so getValue() matches name().
     */
    MODIFIED("MODIFIED"), DELETED("DELETED"), INSERTED("INSERTED"), NOT_CHANGED("NOT_CHANGED");


    private String value;

    private ObjectChangeStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
