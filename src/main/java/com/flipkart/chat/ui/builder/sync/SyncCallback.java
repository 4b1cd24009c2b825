/*
 * Success and failure notification passed along with a backward message sync request.
 */
package com.flipkart.chat.ui.builder.sync;

public interface SyncCallback {
    void onSyncComplete();

    void onSyncError();
}
