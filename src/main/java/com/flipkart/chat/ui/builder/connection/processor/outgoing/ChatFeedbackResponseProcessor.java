/*
 * Turns a chat feedback response event into a feedback frame sent through the connection's client.
 * When the event carries a response, it is serialized to JSON with the shared sGson instance and
 * sent as bytes. The request id returned by sendFeedbackFrame becomes the result.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import android.text.TextUtils;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ChatFeedbackResponseEvent;
import com.flipkart.chat.ui.builder.ui.input.model.ChatFeedbackResponse;

public class ChatFeedbackResponseProcessor extends EventProcessor<FastLaneConnection, ChatFeedbackResponseEvent, String> {

    @Override
    public String process(final FastLaneConnection connection, final ChatFeedbackResponseEvent event) throws Exception {
        ChatFeedbackResponse chatFeedbackResponse = event.getChatFeedbackResponse();
        // Stays null when the event has no response or serialization gives an empty string, so
        // sendFeedbackFrame then receives a null payload.
        byte[] payload = null;
        if (chatFeedbackResponse != null) {
            String feedbackPayload = sGson.toJson(chatFeedbackResponse);
            if (!TextUtils.isEmpty(feedbackPayload)) {
                // getBytes() with no argument encodes with the platform default charset.
                payload = feedbackPayload.getBytes();
            }
        }
        return (connection.getClient().getActions().sendFeedbackFrame(event.getServerId(), payload));
    }
}
