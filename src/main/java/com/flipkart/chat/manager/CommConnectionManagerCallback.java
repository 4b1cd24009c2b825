/*
 * Lets the owner allow or veto each connect attempt, given the last disconnect error code.
 */
package com.flipkart.chat.manager;

public interface CommConnectionManagerCallback {
    boolean onBeforeConnect(int lastDisconnectErrorCode);
}
