/*
 * Owner-level hook that can veto a connect; it receives this manager and the last error code.
 */
package com.flipkart.chat.manager;

public interface CommManagerCallback {
    boolean onBeforeConnect(CommManager commManager, int lastDisconnectErrorCode);
}
