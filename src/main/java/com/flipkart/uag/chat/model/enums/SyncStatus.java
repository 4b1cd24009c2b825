/*
 * Two-valued outcome of a sync attempt: SUCCESS or FAILURE.
 */
package com.flipkart.uag.chat.model.enums;

public enum SyncStatus {
    SUCCESS,
    FAILURE;
}
