/*
 * Single-method callback fired when a data sync has completed.
 */
package com.flipkart.chat.ui.builder.ui.activity;

public interface SyncDataInterface {
    void onSyncDataCompleted();
}
