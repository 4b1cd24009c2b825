/*
 * Receives the message events of one conversation, stores them through DBAdapter in batches of up
 * to 100, and reports the payload as complete to PayloadSyncHandler when the run ends. On a
 * non-recoverable error the pending batch is still written, the conversation row is marked with
 * the ERROR sync status, and the payload is reported complete as well, so the handler hears about
 * the payload in both outcomes.
 */
package com.flipkart.chat.ui.builder.sync;

import android.content.ContentValues;

import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.RetryEnabledSendAndReceiveListener;
import com.flipkart.chat.ui.builder.adapters.DBAdapter;
import com.flipkart.chat.ui.builder.event.InputEvent;

import java.util.ArrayList;
import java.util.List;

public class FirstMessagesReceiveListener extends RetryEnabledSendAndReceiveListener {
    private final NotifyingAsyncQueryHandler asyncQueryHandler;
    private final List<MessagesForConversationPayload> payloads;
    private final MessagesForConversationPayload messagesForConversationPayload;
    private final DBAdapter dbAdapter;
    private final int conversationId;
    /**
     * Initial capacity matches the flush threshold of 100 used in onReceive.
     */
    private List<InputEvent> buffer = new ArrayList<>(100);
    private PayloadSyncHandler payloadSyncHandler;

    public FirstMessagesReceiveListener(int conversationId, MessagesForConversationPayload messagesForConversationPayload,
                                        List<MessagesForConversationPayload> payloads,
                                        DBAdapter dbAdapter, NotifyingAsyncQueryHandler asyncQueryHandler,
                                        PayloadSyncHandler payloadSyncHandler) {
        this.conversationId = conversationId;
        this.messagesForConversationPayload = messagesForConversationPayload;
        this.payloads = payloads;
        this.dbAdapter = dbAdapter;
        this.asyncQueryHandler = asyncQueryHandler;
        this.payloadSyncHandler = payloadSyncHandler;
    }

    @Override
    public void onAck(CommEvent event) {

    }

    @Override
    public void onNonRecoverableError(CommEvent originalEvent, CommManager commManager, int statusCode, String statusDescription, int errorCode) {
        flushBuffer(buffer);

        ContentValues contentValues = new ContentValues();
        contentValues.put("sync_status", SyncStatus.ERROR.getCode());
        // The row is matched on the local integer _id, not on the conversation server id.
        asyncQueryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI,
                contentValues, "_id = ?", new String[]{String.valueOf(conversationId)});

        payloadSyncHandler.onPayloadComplete(payloads, messagesForConversationPayload);
    }


    @Override
    public boolean onReceive(CommEvent event, int eventIndex, int totalCount) {
        // Each received event must be an InputEvent; any other type makes this cast throw
        // ClassCastException.
        InputEvent inputEvent = (InputEvent) event;
        buffer.add(inputEvent);
        // Writes once 100 events are buffered: 250 events give two writes of 100 here and a final
        // write of 50 in onReceiveEnd.
        if (buffer.size() >= 100) {
            flushBuffer(buffer);
        }
        return true;
    }

    @Override
    public void onReceiveStart() {
        super.onReceiveStart();
    }

    private void flushBuffer(final List<InputEvent> events) {
        // A fresh list is installed before the old one is handed to DBAdapter, so later adds never
        // touch a batch already passed on.
        buffer = new ArrayList<>();
        dbAdapter.handle(messagesForConversationPayload.getConversationServerId(), events, null);
    }

    @Override
    public void onReceiveEnd() {
        super.onReceiveEnd();
        // The remainder is written even when empty, for instance after exactly 100 or 200 events.
        flushBuffer(buffer);
        payloadSyncHandler.onPayloadComplete(payloads, messagesForConversationPayload);
    }
}
