package com.flipkart.chat.ui.builder.components;

import com.flipkart.chat.ui.builder.callbacks.MessageListRefreshCause;

/**
 * Simple interface to command/query the loader of Messages in a MessageList
 */
public interface MessageListCommands {

    /**
     *
     * @param forceDbQuery : flag to indicate if this fetch should forcibly query the Db or not
     * @param cause : the cause of this refresh of messages
     */
    void fireQueryAsync(boolean forceDbQuery, MessageListRefreshCause cause);
}
