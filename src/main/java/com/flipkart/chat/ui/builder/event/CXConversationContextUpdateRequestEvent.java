/*
 * Carries three strings, a chat id, a context id and the context, from the constructor to the
 * getters with no checks, so any of them may be null.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;

public class CXConversationContextUpdateRequestEvent extends CommEvent {
    private String chatId;
    private String contextId;
    /**
     * Context content kept as a plain string; nothing here parses or validates it.
     */
    private String context;

    public CXConversationContextUpdateRequestEvent(String chatId, String contextId, String context) {
        this.chatId = chatId;
        this.contextId = contextId;
        this.context = context;
    }

    public String getChatId() {
        return chatId;
    }

    public String getContext() {
        return context;
    }

    public String getContextId() {
        return contextId;
    }
}
