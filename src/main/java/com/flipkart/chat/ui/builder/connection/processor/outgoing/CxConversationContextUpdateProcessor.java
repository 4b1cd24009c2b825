/*
 * Updates a chat's metadata by putting the event's context string under the key "context", and
 * returns the request id from updateChatMeta.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.CXConversationContextUpdateRequestEvent;

import java.util.HashMap;
import java.util.Map;

public class CxConversationContextUpdateProcessor extends EventProcessor<FastLaneConnection, CXConversationContextUpdateRequestEvent, String> {
    @Override
    public String process(FastLaneConnection connection, CXConversationContextUpdateRequestEvent event) throws Exception {
        // The map holds only this one key. A null context is still put, since HashMap accepts null
        // values.
        Map<String, String> map = new HashMap<>();
        map.put("context", event.getContext());
        return connection.getClient().getActions().updateChatMeta(event.getChatId(), map);
    }
}
