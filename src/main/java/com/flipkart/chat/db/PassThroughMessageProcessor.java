/*
 * A MessageProcessor that hands every message straight back to its callback unchanged, whatever
 * the processor type or conversation.
 */
package com.flipkart.chat.db;

import com.flipkart.chat.callback.ProcessorCallback;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageProcessor;

/**
 * Does no work: the message is done at once.
 */
public class PassThroughMessageProcessor implements MessageProcessor {

    @Override
    public void process(ProcessorType messageSendStatus, Message message, Conversation conversation, ProcessorCallback callback) {
        // Completes synchronously, on the caller's thread.
        callback.onComplete(message);
    }
}
