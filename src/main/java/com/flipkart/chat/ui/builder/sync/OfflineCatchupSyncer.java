/*
 * Catches the local chat database up with the server after a period offline. start sends a
 * conversations fetch whose listener receives the shared PayloadSyncHandler. That handler syncs
 * messages for each conversation: an empty conversation on its first sync gets a backward fetch of
 * the newest page, and any other conversation gets a forward fetch of everything since its last
 * synced message. Each conversation is tracked by a payload in a shared group list. As payloads
 * complete, checkIfAllComplete scans the group and fires onSyncComplete once, which clears
 * syncActive and runs the completion listener.
 */
package com.flipkart.chat.ui.builder.sync;

import android.content.ContentValues;
import android.content.Context;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.enums.LogMessage;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.persistence.Preferences;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.adapters.DBAdapter;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.MessagesFetchRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationsFetchRequestEvent;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.ui.persistence.UIStatePreferences;

import java.util.ArrayList;
import java.util.List;

public class OfflineCatchupSyncer {

    public static final int MESSAGE_BUFFER_SIZE_PER_CONV = 100;
    private final Context context;
    final CommManager commManager;
    final DBAdapter dbAdapter;
    final NotifyingAsyncQueryHandler asyncQueryHandler;

    Runnable onCompleteListener;
    Runnable onErrorListener;


    /**
     * Page size for backward fetches. It is read from the UI preferences in the constructor and
     * replaced by 10 when the stored value is zero or negative.
     */
    int maxFetchMessageCount;

    /**
     * True from the moment the conversations request is handed off until the handler reports sync
     * completion or error.
     */
    boolean syncActive;

    /**
     * Created once in the constructor and passed to every receive listener, so all completion and
     * error reports pass through the same methods.
     */
    PayloadSyncHandler payloadSyncHandler;

    /**
     * The payload group that has already reported completion, so it is reported only once.
     */
    private List<MessagesForConversationPayload> completedPayloadGroup;

    public OfflineCatchupSyncer(Context context, CommManager commManager, DBAdapter dbAdapter, NotifyingAsyncQueryHandler asyncQueryHandler) {
        this.context = context;
        this.commManager = commManager;
        this.dbAdapter = dbAdapter;
        this.asyncQueryHandler = asyncQueryHandler;
        this.maxFetchMessageCount = new UIStatePreferences(context).getChatSyncMessageCount();
        // Example: a stored count of 0 or -5 becomes 10, while a stored 25 is kept.
        if (maxFetchMessageCount <= 0){
            maxFetchMessageCount = 10;
        }
        initPayloadSyncHandler();
    }

    private void initPayloadSyncHandler() {
        payloadSyncHandler = new PayloadSyncHandler() {
            @Override
            public void onPayloadComplete(final List<MessagesForConversationPayload> payloadGroup, final MessagesForConversationPayload payload) {
                // Marked complete on the caller's thread before posting, so any group scan that
                // runs afterwards already counts this payload.
                payload.setIsComplete(true);
                asyncQueryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String conversationServerId = payload.getConversationServerId();
                        String lastReadMessageServerId = payload.getLastReadMessageServerId();
                        // The last-read pointer is written only when the payload carries one; the
                        // completion check runs either way.
                        if (lastReadMessageServerId != null) {
                            CommonQueries.updateLastReadMessage(asyncQueryHandler.getContentResolver(), conversationServerId, lastReadMessageServerId);
                        }
                        checkIfAllComplete(payloadGroup);
                    }
                });
            }

            @Override
            public void onSyncComplete() {
                // Cleared before the listener runs, so a listener that queries isSyncActive sees
                // false.
                syncActive = false;
                if(onCompleteListener!=null) {
                    onCompleteListener.run();
                }
            }

            @Override
            public void onSyncError() {
                syncActive = false;
                if(onErrorListener!=null) {
                    onErrorListener.run();
                }
            }


            @Override
            public void startBackwardMessageSync(final MessagesForConversationPayload payload, final List<MessagesForConversationPayload> payloadGroup, final SyncCallback callback) {
                final String conversationServerId = payload.getConversationServerId();
                // Without a server id the conversation cannot be looked up, so this returns with
                // nothing sent and the payload left as it is.
                if (conversationServerId == null) {
                    return;
                }
                int conversationClientId = CommonQueries.queryConversationId(asyncQueryHandler.getContentResolver(), conversationServerId);
                Message firstSyncedMessage = CommonQueries.getFirstSyncedMessage(asyncQueryHandler.getContentResolver(), conversationClientId);
                // With no synced message yet, the start time is Long.MAX_VALUE so the fetch begins
                // at the newest message. Otherwise it begins at the creation time of the oldest
                // synced message.
                payload.setStartMessageTime(firstSyncedMessage != null ? firstSyncedMessage.getCreationTime() : Long.MAX_VALUE);
                if (payload.getEndMessageTime() == null) {
                    payload.setEndMessageTime(Long.MAX_VALUE);
                }
                // If the oldest stored message is the log entry that created the conversation
                // (one-on-one, group or customer support), no older history exists, so no request
                // is sent.
                boolean isConversationCreation = false;
                if(firstSyncedMessage != null) {
                    Input input = firstSyncedMessage.getInput();
                    if (input instanceof LogInput) {
                        LogMessage logMessage = ((LogInput) input).getType();
                        isConversationCreation = (logMessage == LogMessage.CREATE_ONE_ON_ONE
                                || logMessage == LogMessage.CREATE_GROUP 
                                || logMessage == LogMessage.CREATE_CUSTOMER_SUPPORT);
                    }
                }
                if(!isConversationCreation) {
                    // Marks the conversation SYNCING before the request goes out. The caller's
                    // callback is handed on to the receive listener.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sync_status", SyncStatus.SYNCING.getCode());
                    asyncQueryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(conversationClientId)});
                    // Fetch older messages, ending at the first synced message.
                    MessagesFetchRequestEvent messagesFetchRequestEvent = new MessagesFetchRequestEvent(conversationClientId, payload.getConversationServerId(), payload.getStartMessageTime(), 0, maxFetchMessageCount, true);
                    commManager.sendAndReceive(messagesFetchRequestEvent, new LastMessagesReceiveListener(conversationClientId, payload, payloadGroup, dbAdapter, asyncQueryHandler, payloadSyncHandler, callback));
                } else {
                    // Marks the conversation SYNCED with the asynchronous startUpdate and reports
                    // the payload complete straight away.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sync_status", SyncStatus.SYNCED.getCode());
                    asyncQueryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(conversationClientId)}, null);
                    payloadSyncHandler.onPayloadComplete(payloadGroup, payload);
                }
            }

            @Override
            public void startForwardMessageSync(final MessagesForConversationPayload payload, final List<MessagesForConversationPayload> payloadGroup) {
                final String conversationServerId = payload.getConversationServerId();
                if (conversationServerId == null) {
                    return;
                }
                int conversationClientId = CommonQueries.queryConversationId(asyncQueryHandler.getContentResolver(), conversationServerId);
                Message lastSyncedMessage = CommonQueries.getLastSyncedMessage(asyncQueryHandler.getContentResolver(), conversationClientId);
                Message firstSyncedMessage = CommonQueries.getFirstSyncedMessage(asyncQueryHandler.getContentResolver(), conversationClientId);
                // The start time is the creation time of the newest synced message, or 0 when
                // there is none, so a conversation with nothing synced fetches from the beginning.
                // A null end time means there is no upper bound.
                payload.setStartMessageTime(lastSyncedMessage != null ? lastSyncedMessage.getCreationTime() : 0);
                if (payload.getEndMessageTime() == null) {
                    payload.setEndMessageTime(Long.MAX_VALUE);
                }
                // Example: with the last message synced at 1000 and no end time, the range is 1000
                // to Long.MAX_VALUE, fetched with no count limit. An end time of 900 fails this
                // test, and the conversation is marked SYNCED at once.
                if (payload.getEndMessageTime() > payload.getStartMessageTime()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sync_status", SyncStatus.SYNCING.getCode());
                    asyncQueryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(conversationClientId)});
                    MessagesFetchRequestEvent messagesFetchRequestEvent = new MessagesFetchRequestEvent(conversationClientId, payload.getConversationServerId(), payload.getStartMessageTime(), payload.getEndMessageTime(), Integer.MAX_VALUE, true);
                    // No SyncCallback is passed here, unlike the backward path.
                    commManager.sendAndReceive(messagesFetchRequestEvent, new LastMessagesReceiveListener(conversationClientId, payload, payloadGroup, dbAdapter, asyncQueryHandler, payloadSyncHandler, null));
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sync_status", SyncStatus.SYNCED.getCode());
                    asyncQueryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(conversationClientId)}, null);
                    payloadSyncHandler.onPayloadComplete(payloadGroup, payload);
                }
            }

            @Override
            public void startMessageSync(final List<MessagesForConversationPayload> payloads) {
                asyncQueryHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The direction is chosen per conversation: backward only when it is a
                        // first-time sync and no messages are stored, forward in every other case.
                        for (final MessagesForConversationPayload payload : payloads) {
                            String conversationServerId = payload.getConversationServerId();
                            int conversationClientId = CommonQueries.queryConversationId(asyncQueryHandler.getContentResolver(), conversationServerId);
                            if(CommonQueries.isFirstTimeSync(asyncQueryHandler.getContentResolver(), conversationClientId) && CommonQueries.isConversationEmpty(asyncQueryHandler.getContentResolver(), conversationClientId)) {
                                startBackwardMessageSync(payload, payloads ,null);
                            } else {
                                startForwardMessageSync(payload, payloads);
                            }
                        }
                        // Scanning after dispatch covers an empty list, which counts as complete
                        // at once, and payloads that completed during the loop.
                        checkIfAllComplete(payloads);
                    }
                });
            }

        };
    }

    private void startConversationSync() {
        ArrayList<MessagesForConversationPayload> payloads = new ArrayList<>();
        long lastConvUpdateTime = Preferences.getLastConversationUpdateTime(context);
        ConversationsFetchRequestEvent conversationsRequestEvent = new ConversationsFetchRequestEvent(lastConvUpdateTime);
        // A one-element array is a mutable holder, so its value can be changed through the shared
        // reference.
        long[] updateTime = {lastConvUpdateTime};
        ConversationsReceiveListener conversationsReceiveListener = new ConversationsReceiveListener(updateTime, payloads, dbAdapter, context, payloadSyncHandler);
        commManager.sendAndReceive(conversationsRequestEvent, conversationsReceiveListener);
        // Set only after the request has been handed to commManager.
        syncActive = true;
    }

    /**
     * Reports sync complete when every payload in the group is complete and the list is not the
     * same object already reported. Example: if a payload's posted check and the scan after
     * dispatch both see the same finished list, only the first one calls onSyncComplete. A new
     * list object reports again.
     */
    void checkIfAllComplete(List<MessagesForConversationPayload> payloads) {
        boolean allComplete = true;
        for (MessagesForConversationPayload payload : payloads) {
            if (!payload.isComplete()) {
                allComplete = false;
            }
        }
        if (allComplete && completedPayloadGroup != payloads) {
            completedPayloadGroup = payloads;
            payloadSyncHandler.onSyncComplete();
        }
    }

    public PayloadSyncHandler getPayloadSyncHandler() {
        return payloadSyncHandler;
    }

    public boolean isSyncActive() {
        return syncActive;
    }

    public void setOnCompleteListener(Runnable onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public void setOnErrorListener(Runnable onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Call to start the offline Sync.
     */
    public void start(){
        startConversationSync();
    }
}
