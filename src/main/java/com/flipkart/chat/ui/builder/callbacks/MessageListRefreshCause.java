/*
 * Reasons a message list can be refreshed, passed with each refresh request.
 */
package com.flipkart.chat.ui.builder.callbacks;

public enum MessageListRefreshCause {
    PAGE_REFRESH, OBSERVER_CHANGE, LOAD_EARLIER_DB, LOAD_EARLIER_SERVER, LAST_READ_CHANGE
}
