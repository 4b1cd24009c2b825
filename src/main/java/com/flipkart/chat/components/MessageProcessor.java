package com.flipkart.chat.components;

import com.flipkart.chat.callback.ProcessorCallback;
import com.flipkart.chat.db.ProcessorType;

/**
 * Represents a component that can independently participate in the message processing loop
 */
public interface MessageProcessor {

    /**
     * Process the given message for any relevant processing
     *
     * @param messageSendStatus the {@link ProcessorType} of this processing
     * @param message           the {@link Message} to be processed
     * @param conversation      the {@link Conversation} to which the message belongs
     * @param callback          the {@link ProcessorCallback} to notify the sdk about the
     *                          terminating condition of processing for the given message
     */
    public void process(final ProcessorType messageSendStatus, final Message message,
                        final Conversation conversation, final ProcessorCallback callback);

}
