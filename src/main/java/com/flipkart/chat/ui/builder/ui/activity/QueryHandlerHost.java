/*
 * Exposes the host's async query handler for database work.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import com.flipkart.chat.db.NotifyingAsyncQueryHandler;

public interface QueryHandlerHost {
    NotifyingAsyncQueryHandler getQueryHandler();
}
