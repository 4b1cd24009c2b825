/*
 * Gathers conversation data during one receive run, then starts message sync for it. Conversation
 * updates raise a running maximum timestamp, add a payload per conversation and go to DBAdapter;
 * message summaries fill end times and last-read ids into those payloads. When the run ends, the
 * maximum is saved to Preferences and the payload list goes to startMessageSync. Both the
 * timestamp array and the list belong to the caller and are changed in place.
 */
package com.flipkart.chat.ui.builder.sync;

import android.content.Context;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.RetryEnabledSendAndReceiveListener;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.ui.builder.adapters.DBAdapter;
import com.flipkart.chat.ui.builder.event.ConversationUpdateEvent;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.MessageSummaryEvent;

import java.util.List;

public class ConversationsReceiveListener extends RetryEnabledSendAndReceiveListener {

    /**
     * Only index 0 is read and written; because the array is the caller's, the caller sees the
     * running maximum too.
     */
    private final long[] biggestTimestamp;
    private final List<MessagesForConversationPayload> messagesForConversationPayloads;
    private final DBAdapter dbAdapter;
    private final Context context;
    private PayloadSyncHandler payloadSyncHandler;


    public ConversationsReceiveListener(long[] biggestTimestamp, List<MessagesForConversationPayload> messagesForConversationPayloads,
                                        DBAdapter dbAdapter, Context context, PayloadSyncHandler payloadSyncHandler) {
        this.biggestTimestamp = biggestTimestamp;
        this.messagesForConversationPayloads = messagesForConversationPayloads;
        this.dbAdapter = dbAdapter;
        this.context = context;
        this.payloadSyncHandler = payloadSyncHandler;
    }

    @Override
    public void onAck(CommEvent event) {

    }

    @Override
    public void onNonRecoverableError(CommEvent originalEvent, CommManager commManager, int statusCode, String statusDescription, int errorCode) {
        // Only the handler is told; the last conversation update time in Preferences is not
        // written from here.
        payloadSyncHandler.onSyncError();
    }

    /**
     * Called by CommManager to pass on new incoming events
     *
     * @param event      CommEvent received
     * @param eventIndex Index of the current event being pushed
     * @param totalCount Total count of events to be pushed to the subject
     * @return Returning false stops enumeration
     */
    @Override
    public boolean onReceive(CommEvent event, int eventIndex, int totalCount) {
        if (event instanceof ConversationUpdateEvent) {
            ConversationUpdateEvent conversationUpdateEvent = (ConversationUpdateEvent) event;
            // Keeps the largest modification time seen: with 150 stored, an event at 200 raises it
            // to 200, while one at 150 or 120 leaves it unchanged.
            if (conversationUpdateEvent.getModificationTimestamp() > biggestTimestamp[0]) {
                biggestTimestamp[0] = conversationUpdateEvent.getModificationTimestamp();
            }
            messagesForConversationPayloads.add(new MessagesForConversationPayload(conversationUpdateEvent.getServerId(), null, null));
            dbAdapter.handle(event, null);
        } else if (event instanceof MessageSummaryEvent) {
            MessageSummaryEvent messageSummaryEvent = (MessageSummaryEvent) event;
            List<InputEvent> lastMessageOfConversationList = messageSummaryEvent.getLastMessages();
            for (InputEvent e : lastMessageOfConversationList) {
                if (e != null) {
                    String conversationId = e.getConversationServerId();
                    long endMessageTime = e.getTimestamp();
                    boolean isAlreadyPresent = false;
                    // Linear search by conversation server id; only the first match gets the end
                    // time. For example, a summary for conversation A at time 500 updates A's
                    // payload if present, or else appends a new payload (A, null, 500).
                    for (MessagesForConversationPayload eachConverPayload : messagesForConversationPayloads) {
                        if (eachConverPayload.getConversationServerId().equals(conversationId)) {
                            eachConverPayload.setEndMessageTime(endMessageTime);
                            isAlreadyPresent = true;
                            break;
                        }
                    }
                    if (!isAlreadyPresent) {
                        messagesForConversationPayloads.add(new MessagesForConversationPayload(conversationId, null, endMessageTime));
                    }
                }
            }

            List<InputEvent> lastReadMessageIdList = messageSummaryEvent.getLastReadMessageServerIds();
            // These entries are not null-checked, and a last-read id whose conversation has no
            // payload is dropped rather than added. Running this after the end-time loop gives
            // conversations first seen in the same summary a payload to receive the id.
            for (InputEvent ev : lastReadMessageIdList) {
                String conversationId = ev.getConversationServerId();
                String lastReadMessageServerId = ev.getMessageServerId();
                for (MessagesForConversationPayload eachConverPayload : messagesForConversationPayloads) {
                    if (eachConverPayload.getConversationServerId().equals(conversationId)) {
                        eachConverPayload.setLastReadMessageServerId(lastReadMessageServerId);
                        break;
                    }
                }
            }
        }
        // Always true, so delivery of the remaining events continues.
        return true;
    }


    @Override
    public void onReceiveStart() {
    }

    @Override
    public void onReceiveEnd() {
        // Written even if no event raised the value; in that case the starting value from the
        // caller is saved.
        Preferences.setLastConversationUpdateTime(context, biggestTimestamp[0]);
        payloadSyncHandler.startMessageSync(messagesForConversationPayloads);
    }
}
