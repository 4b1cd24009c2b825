/*
 * Converts a user's input event to text using the event's own serializeForSend with the
 * connection's comm manager. It then sends the text as a message to the conversation's server id
 * and returns the request id.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.argos.gabby.client.model.MessagePayload;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.InputEvent;

import java.nio.charset.Charset;

/**
 * Input event processor
 * sends the user's input event to the backend.
 */
public class InputEventProcessor extends EventProcessor<FastLaneConnection, InputEvent, String> {


    @Override
    public String process(FastLaneConnection connection, InputEvent event) throws GabbySendException {
        // convert the event to a message payload.

        String message = event.serializeForSend(connection.getCommManager());

        // send the message to backend
        MessagePayload messagePayload = new MessagePayload();
        messagePayload.setContentType("text/plain");
        // Encodes explicitly as UTF-8, so the bytes sent do not depend on the device's default
        // charset.
        messagePayload.setBody(message.getBytes(Charset.forName("UTF-8")));
        // sendMessage receives the encoded body bytes and the server id. Its request id is
        // returned unchanged to the caller of process.
        String requestId = connection.getClient()
                .getActions()
                .sendMessage(event.getConversationServerId(), messagePayload.getBody());

        return requestId;
    }
}
