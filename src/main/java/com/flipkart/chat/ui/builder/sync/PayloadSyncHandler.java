/*
 * Callbacks that drive per-conversation message sync: the start methods begin fetches for payloads
 * in a shared group, onPayloadComplete marks one payload done, and onSyncComplete or onSyncError
 * end the whole run.
 */
package com.flipkart.chat.ui.builder.sync;

import java.util.List;

public interface PayloadSyncHandler {
    void onPayloadComplete(List<MessagesForConversationPayload> payloadGroup,MessagesForConversationPayload payload);

    void onSyncComplete();
    void onSyncError();



    void startBackwardMessageSync(MessagesForConversationPayload payload, List<MessagesForConversationPayload> payloadGroup, SyncCallback callback);
    void startForwardMessageSync(MessagesForConversationPayload payload, List<MessagesForConversationPayload> payloadGroup);

    void startMessageSync(List<MessagesForConversationPayload> payloads);

}
