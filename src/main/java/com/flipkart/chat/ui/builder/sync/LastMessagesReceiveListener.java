/*
 * Receives the message events of one conversation, writes them through DBAdapter in batches of up
 * to 100, and keeps the conversation row's sync status current: SYNCING at the start, SYNCED at
 * the end, or ERROR with a reason on a non-recoverable error. onComplete notifies the optional
 * SyncCallback and then PayloadSyncHandler. It runs from a DBAdapter write-completion listener for
 * a batch flagged as final, or directly at the end when no events arrived. Reaching the payload's
 * last-read message flushes the buffer and updates the conversation's last read message.
 */
package com.flipkart.chat.ui.builder.sync;

import android.content.ContentValues;

import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.RetryEnabledSendAndReceiveListener;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.adapters.DBAdapter;
import com.flipkart.chat.ui.builder.event.InputEvent;

import java.util.ArrayList;
import java.util.List;

public class LastMessagesReceiveListener extends RetryEnabledSendAndReceiveListener {

    final NotifyingAsyncQueryHandler asyncQueryHandler;
    final MessagesForConversationPayload messagesForConversationPayload;
    private final List<MessagesForConversationPayload> payloads;
    private final DBAdapter dbAdapter;
    private final int conversationId;
    private List<InputEvent> buffer = new ArrayList<>(100);
    /**
     * Stays true until an onReceive call sees a positive totalCount; onReceiveEnd then calls
     * onComplete directly, since no flagged batch write would trigger it.
     */
    private boolean receivedZeroEvents = true;
    private PayloadSyncHandler payloadSyncHandler;
    private SyncCallback syncCallback;

    public LastMessagesReceiveListener(int conversationId, MessagesForConversationPayload messagesForConversationPayload,
                                       List<MessagesForConversationPayload> payloads,
                                       DBAdapter dbAdapter, NotifyingAsyncQueryHandler asyncQueryHandler,
                                       PayloadSyncHandler payloadSyncHandler,
                                       SyncCallback callback) {
        this.conversationId = conversationId;
        this.messagesForConversationPayload = messagesForConversationPayload;
        this.payloads = payloads;
        this.dbAdapter = dbAdapter;
        this.asyncQueryHandler = asyncQueryHandler;
        this.payloadSyncHandler = payloadSyncHandler;
        this.syncCallback = callback;
    }

    @Override
    public void onAck(CommEvent event) {

    }

    /**
     * The callback is optional and is notified first; the payload handler is told afterwards in
     * every case.
     */
    void onComplete(){
        if(syncCallback != null)
            syncCallback.onSyncComplete();
        payloadSyncHandler.onPayloadComplete(payloads, messagesForConversationPayload);

    }

    @Override
    public void onNonRecoverableError(CommEvent originalEvent, CommManager commManager, int statusCode, String statusDescription, int errorCode) {
        // The leftover batch is written without requesting onComplete; the payload is completed below.
        flushBuffer(buffer, false);

        ContentValues contentValues = new ContentValues();
        contentValues.put("sync_status", SyncStatus.ERROR.getCode());
        // Builds the stored reason: description "Timeout" with code 504 gives "Timeout (504)",
        // while a code of 0 or below stores the description alone.
        contentValues.put("sync_error_reason", statusCode > 0 ? statusDescription + " (" + statusCode + ")" : statusDescription);
        if(syncCallback != null)
            syncCallback.onSyncError();
        asyncQueryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI,
                contentValues, "_id = ?", new String[]{String.valueOf(conversationId)});

        payloadSyncHandler.onPayloadComplete(payloads, messagesForConversationPayload);
    }

    @Override
    public boolean onReceive(CommEvent event, int eventIndex, int totalCount) {
        if (totalCount > 0) {
            receivedZeroEvents = false;
        }
        final InputEvent inputEvent = (InputEvent) event;
        buffer.add(inputEvent);
        // The payload's last-read id is parsed as an Integer and compared with the event's message
        // id; a null message id skips the check.
        if (inputEvent.getMessageId() != null && inputEvent.getMessageId().equals(Integer.valueOf(messagesForConversationPayload.getLastReadMessageServerId()))) {
            // The buffer was just added to, so the completion flag here depends only on whether
            // this event's index equals totalCount.
            flushBuffer(buffer, eventIndex == totalCount && buffer.size() > 0);
            // The last-read update is posted to the query handler instead of running inline, after
            // this batch has been handed to DBAdapter.
            asyncQueryHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonQueries.updateLastReadMessage(asyncQueryHandler.getContentResolver(),
                            messagesForConversationPayload.getConversationServerId(), inputEvent.getMessageServerId());
                }
            });
        }
        // This check is also reached after the flush above, when the buffer is fresh and empty, so
        // no second write happens then.
        if (buffer.size() >= 100) {
            flushBuffer(buffer, eventIndex == totalCount && buffer.size() > 0);
        }
        return true;
    }

    @Override
    public void onReceiveEnd() {
        super.onReceiveEnd();
        // Leftover events are written with completion requested only if there are any; an empty
        // buffer is still written, but without completion.
        flushBuffer(buffer, buffer.size() > 0);
        ContentValues contentValues = new ContentValues();
        contentValues.put("sync_status", SyncStatus.SYNCED.getCode());
        asyncQueryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI,
                contentValues, "_id = ?", new String[]{String.valueOf(conversationId)}, null);
        CommonQueries.updateFirstTimeSync(asyncQueryHandler, conversationId, false);
        if (receivedZeroEvents) { //Didn't receive events as a result.
            onComplete();
        }
    }

    @Override
    public void onReceiveStart() {
        super.onReceiveStart();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("sync_status", SyncStatus.SYNCING.getCode());
        asyncQueryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI,
                contentValues, "_id = ?", new String[]{String.valueOf(conversationId)});
    }

    private void flushBuffer(List<InputEvent> events, final boolean shouldFireOnComplete) {
        buffer = new ArrayList<>();
        dbAdapter.handle(messagesForConversationPayload.getConversationServerId(), events, new DBAdapter.DBBulkOperationCompleteListener() {
            @Override
            public void onComplete(List<? extends CommEvent> events, DBAdapter.DBOperationResult batchOperationResult) {
                // onComplete waits for the database write: it runs from DBAdapter's completion
                // listener, and only for a batch flagged as final.
                if(shouldFireOnComplete){
                    LastMessagesReceiveListener.this.onComplete();
                }
            }
        });
    }
}
