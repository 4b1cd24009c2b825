/*
 * Mutes or unmutes a chat by its id and returns the request id from the chosen client action.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.argos.gabby.v2.Actions;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationMuteUnMuteRequestEvent;

public class ConversationMuteUnMuteProcessor extends EventProcessor<FastLaneConnection, ConversationMuteUnMuteRequestEvent, String> {
    @Override
    public String process(FastLaneConnection connection, ConversationMuteUnMuteRequestEvent event) throws GabbySendException {

        String chatId = event.getChatId();
        boolean isMuted = event.isMuted();

        String requestId = null;

        Actions actions = connection.getClient().getActions();
        // The action is the opposite of the flag: true calls unMuteChat and false calls muteChat.
        // The event's isMuted value is therefore treated as the chat's state before the change.
        if (isMuted) {
            requestId = actions.unMuteChat(chatId);
        } else {
            requestId = actions.muteChat(chatId);
        }

        return requestId;
    }
}
