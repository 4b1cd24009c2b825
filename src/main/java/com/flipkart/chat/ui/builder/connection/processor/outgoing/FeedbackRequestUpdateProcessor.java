/*
 * Updates a chat's preferences to reflect the event's feedback request status, and returns the
 * request id from updateChatPrefs.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.FeedbackRequestUpdateEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.HashMap;
import java.util.Map;

public class FeedbackRequestUpdateProcessor extends EventProcessor<FastLaneConnection, FeedbackRequestUpdateEvent, String> {

    /**
     * Returns an empty map unless the status is NONE; in that case FEEDBACK maps to null. Any
     * other status sends updateChatPrefs no preference entries at all.
     */
    private Map<String, String> constructMapResponse(FeedbackRequestUpdateEvent event) {
        Map<String, String> responsePrefs = new HashMap<>();

        if (event.getFeedbackStatus() == FeedbackStatus.NONE) {
            responsePrefs.put("FEEDBACK", null);
        }
        return responsePrefs;
    }

    @Override
    public String process(FastLaneConnection connection, FeedbackRequestUpdateEvent event) throws Exception {

        String chatId = event.getChatId();
        ChatType chatType = event.getReceiverType();
        // The map is built anew on each call from the event, so no state carries over between
        // updates.
        return connection.getClient().getActions().updateChatPrefs(chatId, chatType, constructMapResponse(event));

    }
}
