/*
 * Stores chat events in the local conversations and messages content provider and drives unsent
 * conversations and messages out through the comm manager. Events come in through the two handle
 * methods. Message batches are inserted on the query handler's thread: server system events become
 * log rows, and other inputs pass through a BEFORE_RECEIVE processor. Two content observers re-run
 * the pending scans whenever either table changes. Conversations marked NOT_SYNCED are sent as
 * create requests, and messages pass through per-stage processors before and after sending or
 * after receiving. The processing and sync status columns are the shared state: a scan marks a row
 * QUEUED before handing it on so later scans skip it, and the constructor resets processing states
 * left QUEUED.
 */
package com.flipkart.chat.ui.builder.adapters;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;

import androidx.collection.SimpleArrayMap;

import com.flipkart.chat.callback.ProcessorCallback;
import com.flipkart.chat.components.ChatState;
import com.flipkart.chat.components.Contact;
import com.flipkart.chat.components.ContactAndParticipant;
import com.flipkart.chat.components.Conversation;
import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageProcessor;
import com.flipkart.chat.components.Participant;
import com.flipkart.chat.components.ProcessingStatus;
import com.flipkart.chat.components.SyncStatus;
import com.flipkart.chat.db.CommColumns;
import com.flipkart.chat.db.NotifyingAsyncQueryHandler;
import com.flipkart.chat.db.PassThroughMessageProcessor;
import com.flipkart.chat.db.ProcessorType;
import com.flipkart.chat.enums.LogMessage;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.manager.Myself;
import com.flipkart.chat.model.ConversationInfoMetaData;
import com.flipkart.chat.toolbox.CommonQueries;
import com.flipkart.chat.ui.builder.components.ServerTimePredictor;
import com.flipkart.chat.ui.builder.event.ChatFeedbackRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationCreateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationNotCreatedEvent;
import com.flipkart.chat.ui.builder.event.ConversationUpdateEvent;
import com.flipkart.chat.ui.builder.event.InputAckedEvent;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.InputNotSentEvent;
import com.flipkart.chat.ui.builder.event.InputSentEvent;
import com.flipkart.chat.ui.builder.event.QuickRepliesEvent;
import com.flipkart.chat.ui.builder.event.ServerSystemInput;
import com.flipkart.chat.ui.builder.event.system.ConversationEndedInput;
import com.flipkart.chat.ui.builder.event.system.ConversationNameChangedInput;
import com.flipkart.chat.ui.builder.event.system.ConversationStartedInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantLeftInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantsJoinedInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantsKickedInput;
import com.flipkart.chat.ui.builder.service.BaseCommService;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.util.QueryConstants;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Call destroy when done with an instance, because the constructor registers two content observers
 * whose anonymous classes hold a reference to this adapter.
 */
public class DBAdapter {

    /**
     * Used both for asynchronous start calls with listeners and for synchronous query and update
     * calls that return directly. The synchronous ones here run inside runnables posted to it or
     * inside its listeners.
     */
    final NotifyingAsyncQueryHandler queryHandler;
    /**
     * Supplies the predicted server time stamped on failed or cancelled rows, and the unsent time
     * carried by outgoing InputEvents.
     */
    final ServerTimePredictor serverTimeManager;
    final ContentResolver contentResolver;
    final CommManager commManager;
    /**
     * Holds one processor per ProcessorType stage. The constructor fills every type, so a stage
     * lookup only returns null if setProcessor stored null.
     */
    SimpleArrayMap<ProcessorType, MessageProcessor> processors = new SimpleArrayMap<>();
    /**
     * Kept as fields so destroy can unregister exactly the instances registered here.
     */
    private final ContentObserver conversationObserver;
    private final ContentObserver messageObserver;
    /**
     * Only receives conversation modification timestamps from ConversationUpdateEvent.
     */
    private final BaseCommService commService;

    public DBAdapter(final CommManager commManager, NotifyingAsyncQueryHandler queryHandler, ContentResolver contentResolver, ServerTimePredictor serverTimeManager, BaseCommService commService) {
        // One pass-through instance serves all stages until setProcessor replaces a stage.
        PassThroughMessageProcessor processor = new PassThroughMessageProcessor();
        for(ProcessorType type : ProcessorType.values()) {
            processors.put(type, processor);
        }

        this.commManager = commManager;
        this.contentResolver = contentResolver;
        this.queryHandler = queryHandler;
        this.serverTimeManager = serverTimeManager;
        this.commService = commService;

        // Both observers are built on the query handler, so onChange runs on the same thread as
        // the posted scans. A conversation change re-runs both scans, because pending messages are
        // only sent once their conversation is SYNCED and must be picked up again when it syncs.
        conversationObserver = new ContentObserver(queryHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                queuePendingConversations();
                queuePendingMessages();
            }
        };

        // A message change only affects message rows, so only the message scan is re-run.
        messageObserver = new ContentObserver(queryHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                queuePendingMessages();
            }
        };

        // Passing true also registers for descendant URIs, so changes notified on row URIs under
        // either base URI also trigger a rescan.
        contentResolver.registerContentObserver(CommColumns.Conversations.BASE_CONTENT_URI, true, conversationObserver);
        contentResolver.registerContentObserver(CommColumns.Messages.BASE_CONTENT_URI, true, messageObserver);

        // Runs both scans once at start-up without waiting for a change notification, picking up
        // rows that were left pending.
        queuePendingConversations();
        queuePendingMessages();
        // Neither pending scan selects QUEUED rows, because one filters on codes below QUEUED and
        // the other on NOT_PROCESSED or PROCESS_REQUESTED. A row left QUEUED by a processor that
        // never called back would stay stuck without this reset.
        markInProcessing();

        // Posted rather than called directly so the synchronous queries run on the query handler's
        // thread, after the message scan posted above. Rows that scan has already marked QUEUED
        // are excluded by the status filter.
        queryHandler.post(new Runnable() {
            @Override
            public void run() {
                doAfterReceiveProcessing();
            }
        });

    }
    /**
     * Turns a server system event into a LogInput that names the actor and the affected local
     * contact ids. Returns null when the event type is not one of the six handled or a lookup
     * fails, and bulkInsert then stores nothing for it. The label stays "You" when the actor is
     * the local user. Example: a rename by contact 7 while the local user is contact 3 labels it
     * with contact 7's display name; a rename by contact 3 keeps "You".
     */
    private LogInput getLogInputFromInput(int conversationId, ServerSystemInput input) {
        LogInput logInput = null;
        String label = "You";
        if(input instanceof ConversationStartedInput) {
            ConversationStartedInput conversationStartedInput = (ConversationStartedInput)input;

            ChatType receiverType = conversationStartedInput.getReceiverType();
            String conversationStarter = conversationStartedInput.getStartedBy();
            List<String> participants = conversationStartedInput.getStartedWith();

            // Resolves the starter's and participants' visitor ids to local contacts. A missing
            // result, owner or name list leaves logInput null.
            CommonQueries.LogInputOperationResult result = CommonQueries.getAdminAndParticipantIds(contentResolver, participants, conversationStarter);
            if(result != null && result.getOperationOwner() != null && result.getLocalParticipantNames() != null) {
                Contact me = Myself.getContact(contentResolver);
                if(me == null || result.getOperationOwner().getId() != me.getId()) {
                    label = result.getOperationOwner().getDisplayName();
                }

                // Customer support and assistant chats get the support-style creation entry. Any
                // other receiver type, including null, is logged as a one-on-one creation.
                if(receiverType == ChatType.CUSTOMER_SUPPORT || receiverType == ChatType.ASSISTANT) {
                    logInput = new LogInput(LogMessage.CREATE_CUSTOMER_SUPPORT, new int[]{result.getOperationOwner().getId()}, label);
                } else {
                    logInput = new LogInput(LogMessage.CREATE_ONE_ON_ONE, new int[]{result.getOperationOwner().getId()}, label);
                }
            }
        } else if(input instanceof ConversationEndedInput) {
            Conversation conversation = CommonQueries.getConversation(contentResolver, conversationId);
            // Ended events produce nothing for customer support conversations or for conversation
            // ids with no row.
            if(conversation != null && !ChatType.CUSTOMER_SUPPORT.equals(conversation.getReceiverType())) {
                ContactAndParticipant adminContact = CommonQueries.getConversationAdmin(conversationId, contentResolver);

                // There are three outcomes. Another admin is named together with their id. The
                // local user as admin gets no ids and the "You" label. An admin that cannot be
                // resolved is shown as "Admin".
                if(adminContact != null && adminContact.getContact() != null) {
                    Contact me = Myself.getContact(contentResolver);
                    if(me == null || adminContact.getContact().getId() != me.getId()) {
                        logInput = new LogInput(LogMessage.END, new int[]{adminContact.getContact().getId()}, adminContact.getContact().getName());
                    } else {
                        logInput = new LogInput(LogMessage.END, new int[]{}, label);
                    }
                } else {
                    logInput = new LogInput(LogMessage.END, new int[]{}, "Admin");
                }
            }
        } else if(input instanceof ConversationNameChangedInput) {
            ConversationNameChangedInput conversationNameChangedInput = (ConversationNameChangedInput)input;
            String conversationUpdator = conversationNameChangedInput.getUpdatedBy();
            String newName = conversationNameChangedInput.getNewName();

            // The updater's visitor id is mapped to a local id and then to a contact; without a
            // contact no log row is made. The new name goes in as an extra argument after the
            // label.
            Integer updator = CommonQueries.getLocalContactIdFromVisitorId(contentResolver, conversationUpdator);
            Contact updatorContact = CommonQueries.getLocalContactFromId(contentResolver, updator);
            if(updatorContact != null) {
                Contact me = Myself.getContact(contentResolver);
                if(me == null || updatorContact.getId() != me.getId()) {
                    label = updatorContact.getDisplayName();
                }
                logInput = new LogInput(LogMessage.NAME_UPDATE, new int[]{updator}, label, newName);
            }
        } else if(input instanceof ParticipantLeftInput) {
            Contact me = Myself.getContact(contentResolver);
            // The local user leaving logs LEAVE with its own id and no names. Anyone else logs
            // LEAVE_OTHERS with their name, and a leaver with no local contact produces nothing.
            if(me != null && ((ParticipantLeftInput)input).getVisitorId().equals(me.getServerId())) {
                logInput = new LogInput(LogMessage.LEAVE, new int[]{me.getId()}, (String[])null);
            } else {
                Integer leavingParticipant =  CommonQueries.getLocalContactIdFromVisitorId(contentResolver, ((ParticipantLeftInput)input).getVisitorId());
                Contact leavingParticipantContact = CommonQueries.getLocalContactFromId(contentResolver, leavingParticipant);

                if(leavingParticipantContact != null) {
                    logInput = new LogInput(LogMessage.LEAVE_OTHERS, new int[]{leavingParticipant}, leavingParticipantContact.getName());
                }
            }
        } else if(input instanceof ParticipantsJoinedInput) {
            // The added visitor ids become the local ids and names in the log. The label names the
            // contact who added them unless that contact is the local user.
            CommonQueries.LogInputOperationResult result = CommonQueries.getAdminAndParticipantIds(contentResolver, ((ParticipantsJoinedInput)input).getVisitorIds(), ((ParticipantsJoinedInput)input).getAddedBy());
            if(result.getOperationOwner() != null) {
                Contact me = Myself.getContact(contentResolver);

                if(me == null || result.getOperationOwner().getId() != me.getId()) {
                    label = result.getOperationOwner().getName();
                }

                logInput = new LogInput(LogMessage.JOIN_OTHERS, result.getLocalIds(), label,
                        result.getLocalParticipantNames());
            }
        } else if(input instanceof ParticipantsKickedInput) {
            // Kicks follow the same pattern as joins, using the kicker as the operation owner.
            CommonQueries.LogInputOperationResult result = CommonQueries.getAdminAndParticipantIds(contentResolver, ((ParticipantsKickedInput)input).getVisitorIds(), ((ParticipantsKickedInput)input).getKickedBy());
            if(result.getOperationOwner() != null) {
                Contact me = Myself.getContact(contentResolver);

                if(me == null || result.getOperationOwner().getId() != me.getId()) {
                    label = result.getOperationOwner().getName();
                }

                logInput = new LogInput(LogMessage.KICK_OTHERS, result.getLocalIds(), label,
                        result.getLocalParticipantNames());
            }
        }

        return logInput;
    }

    /**
     * An asynchronous update with no listener that returns every QUEUED message row to
     * NOT_PROCESSED.
     */
    private void markInProcessing() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("processing_status", ProcessingStatus.NOT_PROCESSED.getCode());
        queryHandler.startUpdate(CommColumns.Messages.BASE_CONTENT_URI, contentValues, "processing_status = ?",
                new String[] { String.valueOf(ProcessingStatus.QUEUED.getCode()) }, null);
    }

    /**
     * Runs synchronously; callers reach it through handle, which posts it onto the query handler.
     * Returns null when no conversation row has the given server id, and then none of the events
     * are stored. Otherwise it returns an INSERT result even if every event was dropped.
     */
    DBOperationResult bulkInsert(final List<InputEvent> inputEvents, final String conversationServerId) {
        final List<ContentValues> contentValuesList = new ArrayList<>(inputEvents.size());

        // get local id of the conversation
        Cursor conversationCursor = queryHandler.query(CommColumns.Conversations.BASE_CONTENT_URI, null,
                "server_id = ?", new String[]{conversationServerId}, null);
        // Only the first row matching the server id is used.
        if(conversationCursor != null && conversationCursor.moveToNext()) {
            final int conversationLocalId = conversationCursor.getInt(conversationCursor.getColumnIndex("_id"));
            // The empty flag is read before inserting so the flag is cleared further down only
            // when it was set.
            boolean isEmpty = conversationCursor.getInt(conversationCursor.getColumnIndex("empty")) == 1;
            conversationCursor.close();

            for (final InputEvent inputEvent : inputEvents) {
                long creationTime = inputEvent.getTimestamp();
                final Input input = inputEvent.getInput();
                boolean needsProcessing = input.needsProcessing();
                String senderId = inputEvent.getSenderServerId();
                String messageId = inputEvent.getMessageServerId();

                // system inputs are stored as log messages without going through the processors
                if(input instanceof ServerSystemInput) {
                    LogInput logInput = getLogInputFromInput(conversationLocalId, (ServerSystemInput) input);
                    if(logInput != null) {
                        // Log rows are stored as SYNCED and PROCESSED with the local user's
                        // contact id as sender. The send scan, which selects NOT_SYNCED rows, does
                        // not pick them up.
                        Message message = new Message(logInput, conversationLocalId, messageId, SyncStatus.SYNCED,
                                ProcessingStatus.PROCESSED, Myself.getContact(contentResolver).getId(), creationTime);
                        ContentValues contentValues = new ContentValues();
                        message.putContentValues(CommManager.getSerializer(), contentValues);
                        contentValuesList.add(contentValues);
                    }
                } else {
                    // Messages from a sender missing from the visitor phone book are skipped
                    // entirely. Nothing is inserted for them and no error is reported.
                    Cursor senderCursor = queryHandler.getContentResolver().query(CommColumns.Contacts.BASE_VISITOR_PHONE_BOOK_CONTENT_URI,
                            new String[] { "_id" },
                            "VisitorId = ?",
                            new String[] { senderId }, null);

                    if(senderCursor != null) {
                        if (senderCursor.getCount() > 0 && senderCursor.moveToFirst()) {
                            final int senderLocalId = senderCursor.getInt(senderCursor.getColumnIndex("_id"));
                            ProcessingStatus processingStatus = ProcessingStatus.PROCESSED;
                            // Inputs that need processing are stored as NOT_PROCESSED rather than
                            // PROCESSED, leaving them for the after-receive pass.
                            if(needsProcessing) {
                                processingStatus = ProcessingStatus.NOT_PROCESSED;
                            }

                            final Message message = new Message(input, conversationLocalId, messageId, SyncStatus.SYNCED, processingStatus, senderLocalId, creationTime);
                            // A row is only added from onComplete, and onError drops the message.
                            // The array is built right after the loop, so a processor must call
                            // back before process returns or its row is left out of this batch.
                            // The stored values come from the message built here, not from the
                            // callback argument.
                            MessageProcessor processor = processors.get(ProcessorType.BEFORE_RECEIVE);
                            processor.process(ProcessorType.BEFORE_RECEIVE, message, null, new ProcessorCallback() {
                                @Override
                                public void onComplete(Message processedMessage) {
                                    ContentValues contentValues = new ContentValues();
                                    message.putContentValues(CommManager.getSerializer(), contentValues);
                                    contentValuesList.add(contentValues);
                                }

                                @Override
                                public void onError(Message processedMessage) {
                                }
                            });
                        }

                        senderCursor.close();
                    }
                }
            }

            // The array holds only the rows that were built. For example, three events with one
            // unknown sender give a two-element array.
            ContentValues[] contentValuesArr = new ContentValues[contentValuesList.size()];
            for(int i=0;i<contentValuesList.size();i++) {
                contentValuesArr[i] = contentValuesList.get(i);
            }

            // Inserts the whole batch in one synchronous call on the query handler's thread.
            queryHandler.getContentResolver().bulkInsert(CommColumns.Messages.BASE_CONTENT_URI, contentValuesArr);

            // The empty flag is cleared after the insert, even when the batch turned out to hold
            // no rows.
            if(isEmpty) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("empty", 0);
                queryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(conversationLocalId)});
            }

            return new DBOperationResult(CommColumns.Messages.class, DBOperationResult.DBWriteOperation.INSERT);
        }

        return null;
    }


    /**
     * After this, table changes no longer trigger the scans. Work already posted to the query
     * handler still runs.
     */
    public void destroy() {
        contentResolver.unregisterContentObserver(conversationObserver);
        contentResolver.unregisterContentObserver(messageObserver);
    }

    /**
     * Scans SYNCED messages whose processing status code is below QUEUED, oldest creation time
     * first, and runs the after-cancel or after-receive processor on each. Runs on the query
     * handler thread from the constructor's post and at the start of every pending-messages run.
     */
    void doAfterReceiveProcessing() {
        Cursor cursor = queryHandler.query(CommColumns.Messages.BASE_CONTENT_URI, null,
                "processing_status < ? AND sync_status = ?",
                new String[]{String.valueOf(ProcessingStatus.QUEUED.getCode()),
                String.valueOf(SyncStatus.SYNCED.getCode())
                }, "creation_time ASC");


        if(cursor == null) {
            return;
        }

        while(cursor.moveToNext()) {
            Message message = new Message(CommManager.getSerializer(), cursor);
            // Fetched once per message and handed unchanged to whichever processor runs.
            final Conversation conversation = CommonQueries.getConversation(contentResolver, message.getConversationId());

            // The row is only rewritten if the after-cancel processor completes. On error nothing
            // is written and the row keeps its status.
            if(message.getProcessingStatus() == ProcessingStatus.CANCEL_REQUESTED) {
                MessageProcessor processor = processors.get(ProcessorType.AFTER_CANCELLED_BY_USER);
                processor.process(ProcessorType.AFTER_CANCELLED_BY_USER, message, conversation, new ProcessorCallback() {
                    @Override
                    public void onComplete(Message message) {
                        ContentValues contentValues = new ContentValues();
                        message.setProcessingStatus(ProcessingStatus.CANCELLED);
                        message.putContentValues(CommManager.getSerializer(), contentValues);
                        queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                contentValues,
                                "_id = ?",
                                new String[]{String.valueOf(message.getId())});
                    }

                    @Override
                    public void onError(Message message) {

                    }
                });
            } else {
                // Marking the row QUEUED before the processor runs means a scan that starts while
                // it is still working excludes this row through the below-QUEUED filter.
                ContentValues contentValues = new ContentValues();
                contentValues.put("processing_status", ProcessingStatus.QUEUED.getCode());
                queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI, contentValues, "_id = ?",
                        new String[]{String.valueOf(message.getId())});

                MessageProcessor processor = processors.get(ProcessorType.AFTER_RECEIVE);
                processor.process(ProcessorType.AFTER_RECEIVE, message, conversation, new ProcessorCallback() {
                    @Override
                    public void onComplete(Message message) {
                        ContentValues contentValues = new ContentValues();
                        // The callback parameter shadows the loop's message, so the processor's
                        // copy is the one written as PROCESSED.
                        message.setProcessingStatus(ProcessingStatus.PROCESSED);
                        message.putContentValues(CommManager.getSerializer(), contentValues);
                        queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                contentValues,
                                "_id = ?",
                                new String[]{String.valueOf(message.getId())});
                    }

                    @Override
                    public void onError(Message updatedMessage) {
                        // The row is read again because its status may have changed while the
                        // processor ran, for example to a cancel state.
                        Cursor cursor = queryHandler.query(CommColumns.Messages.BASE_CONTENT_URI, null,
                                "_id = ?", new String[]{String.valueOf(updatedMessage.getId())}, null);

                        if(cursor == null) {
                            return;
                        }

                        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                            Message dbMessage = new Message(CommManager.getSerializer(), cursor);
                            ContentValues contentValues = new ContentValues();

                            // a cancelled message stays cancelled; otherwise it is marked as failed
                            if(updatedMessage.getProcessingStatus() == ProcessingStatus.CANCEL_REQUESTED ||
                                    updatedMessage.getProcessingStatus() == ProcessingStatus.CANCELLED) {
                                dbMessage.setProcessingStatus(ProcessingStatus.CANCELLED);
                            } else if(dbMessage.getProcessingStatus() != ProcessingStatus.CANCEL_REQUESTED &&
                                    dbMessage.getProcessingStatus() != ProcessingStatus.CANCELLED) {
                                dbMessage.setProcessingStatus(ProcessingStatus.ERROR);
                            }

                            // Processing extras always come from the processor's copy, even when
                            // the status is left unchanged. Example: a stored CANCEL_REQUESTED
                            // with a processor status of ERROR keeps CANCEL_REQUESTED but takes
                            // the new extras.
                            dbMessage.setProcessingExtras(updatedMessage.getProcessingExtras());
                            dbMessage.putContentValues(CommManager.getSerializer(), contentValues);

                            queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI, contentValues,
                                    "_id = ?",
                                    new String[]{String.valueOf(updatedMessage.getId())});
                        }

                        cursor.close();
                    }
                });
            }
        }

        cursor.close();
    }

    /**
     * Routes one event by its runtime type to the matching write. The listener may be null. It is
     * only called for inputs, sent and acked inputs, and conversation updates that insert or
     * update. Not-sent, not-created, quick-reply and feedback events never call it, and unknown
     * event types are ignored.
     */
    public void handle(final CommEvent commEvent, final DBOperationCompleteListener listener) {
        if(commEvent instanceof InputEvent) {
            InputEvent inputEvent = (InputEvent) commEvent;
            // A single input reuses the batch path. The listener then receives null when the
            // conversation server id has no local row.
            handle(inputEvent.getConversationServerId(), Collections.singletonList(inputEvent), new DBBulkOperationCompleteListener() {
                @Override
                public void onComplete(List<? extends CommEvent> events, DBOperationResult result) {
                    if(listener != null) {
                        listener.onComplete(result);
                    }
                }
            });
        } else if(commEvent instanceof InputSentEvent) {
            InputSentEvent inputSent = (InputSentEvent) commEvent;
            int messageId = inputSent.getMessageId();
            String serverId = inputSent.getMessageServerId();

            // update server id
            ContentValues contentValues = new ContentValues();
            // Only the server id changes here; the sync status stays as it is until the
            // acknowledgement arrives.
            contentValues.put("server_id", serverId);
            queryHandler.startUpdate(CommColumns.Messages.BASE_CONTENT_URI, contentValues,
                    "_id = ?", new String[]{String.valueOf(messageId)},
                    new NotifyingAsyncQueryHandler.UpdateListener() {
                        @Override
                        public void onUpdateComplete() {
                            if(listener != null) {
                                listener.onComplete(new DBOperationResult(CommColumns.Messages.class,
                                        DBOperationResult.DBWriteOperation.UPDATE));
                            }
                        }
                    });
        } else if(commEvent instanceof InputAckedEvent) {
            InputAckedEvent inputAcked = (InputAckedEvent) commEvent;
            int messageId = inputAcked.getMessageId();
            String serverId = inputAcked.getMessageServerId();
            long timestamp = inputAcked.getTimestamp();

            // update creation time
            ContentValues contentValues = new ContentValues();
            // The server's timestamp replaces the local creation time, so acknowledged messages
            // order by server time in creation_time sorts.
            contentValues.put("creation_time", timestamp);
            contentValues.put("server_id", serverId);
            // Becoming SYNCED also makes the row eligible for the after-receive scan when its
            // processing status code is below QUEUED.
            contentValues.put("sync_status", SyncStatus.SYNCED.getCode());
            queryHandler.startUpdate(CommColumns.Messages.BASE_CONTENT_URI, contentValues,
                    "_id = ?", new String[]{String.valueOf(messageId)},
                    new NotifyingAsyncQueryHandler.UpdateListener() {
                        @Override
                        public void onUpdateComplete() {
                            if(listener != null) {
                                listener.onComplete(new DBOperationResult(CommColumns.Messages.class,
                                        DBOperationResult.DBWriteOperation.UPDATE));
                            }
                        }
                    });
        } else if(commEvent instanceof InputNotSentEvent) {
            InputNotSentEvent inputNotSent = (InputNotSentEvent) commEvent;
            int messageId = inputNotSent.getInputEvent().getMessageId();
            ContentValues contentValues = new ContentValues();
            // The failure time is taken from the predicted server clock, so the failed row sorts
            // among server-stamped messages.
            contentValues.put("sync_status", SyncStatus.ERROR.getCode());
            contentValues.put("creation_time", serverTimeManager.getApproxServerTime());
            queryHandler.startUpdate(CommColumns.Messages.BASE_CONTENT_URI, contentValues, "_id = ?",
                    new String[] { String.valueOf(messageId)}, null);
        } else if(commEvent instanceof ConversationNotCreatedEvent) {
            ConversationNotCreatedEvent event = (ConversationNotCreatedEvent) commEvent;
            // A request without a local conversation id has no row to mark, so nothing is written.
            Integer conversationId = event.getRequest().getConversationId();
            if(conversationId != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("sync_status", SyncStatus.ERROR.getCode());
                contentValues.put("sync_error_reason", event.getErrorReason());
                queryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?",
                        new String[] { String.valueOf(conversationId)}, null);
            }
        } else if(commEvent instanceof ConversationUpdateEvent) {
            final ConversationUpdateEvent event = (ConversationUpdateEvent) commEvent;
            final String serverId = event.getServerId();

            final ChatType chatType = event.getReceiverType();
            final FeedbackStatus receivedFeedbackStatus = event.getFeedbackStatus();
            final List newParticipants = event.getMemberData();
            final String conversationName = event.getConversationName();
            final long creationTimestamp = event.getCreationTimestamp();
            final boolean isActive = event.isActive();
            final String context = event.getContext();
            final String contextId = event.getContextId();
            final ChatState chatState = event.getChatState();
            final String imageUrl = event.getImageUrl();

            final long modificationTimestamp = event.getModificationTimestamp();
            // Recorded before the local lookup, so the timestamp advances whatever the later write
            // does.
            commService.updateConversationLastUpdateTimestamp(modificationTimestamp);

            final String[] projection = { "_id", "feedback_status" };

            // The lookup runs asynchronously. localId stays null when no row has this server id,
            // and insertOrUpdateConversation receives that null.
            queryHandler.startQuery(0, CommColumns.Conversations.BASE_CONTENT_URI, projection,
                    "server_id = ?", new String[]{String.valueOf(serverId)}, null,
                    new NotifyingAsyncQueryHandler.QueryListener() {
                        @Override
                        public void onQueryComplete(Cursor cursor) {
                            Integer localId = null;
                            FeedbackStatus feedbackStatus = receivedFeedbackStatus;

                            try {
                                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    localId = cursor.getInt(cursor.getColumnIndex("_id"));
                                    // Example: a stored REQUESTED with a different received status
                                    // keeps REQUESTED; any other stored status is replaced by the
                                    // received one, whatever it is.
                                    FeedbackStatus currentFeedbackStatus = FeedbackStatus.from(cursor.getInt(cursor.getColumnIndex("feedback_status")));

                                    // if received feedback status is different than what is set in the db
                                    //  then we need to override that only if the current status is different than REQUESTED
                                    if(currentFeedbackStatus == FeedbackStatus.REQUESTED) {
                                        feedbackStatus = currentFeedbackStatus;
                                    }
                                }

                                int insertOrUpdate = CommonQueries.insertOrUpdateConversation(contentResolver, commManager,
                                        localId, serverId, SyncStatus.SYNCED, conversationName, null,
                                        creationTimestamp, newParticipants, isActive, chatType, feedbackStatus,
                                        contextId, context, chatState, imageUrl);

                                if(listener != null) {
                                    DBOperationResult.DBWriteOperation operation = null;
                                    // Any other return value from insertOrUpdateConversation
                                    // leaves operation null, and the listener is not called.
                                    if(insertOrUpdate == CommonQueries.INSERTED) {
                                        operation = DBOperationResult.DBWriteOperation.INSERT;
                                    } else if(insertOrUpdate == CommonQueries.UPDATED) {
                                        operation = DBOperationResult.DBWriteOperation.UPDATE;
                                    }

                                    if(operation != null) {
                                        listener.onComplete(new DBOperationResult(CommColumns.Conversations.class,
                                                operation));
                                    }
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    });


        } else if(commEvent instanceof QuickRepliesEvent) {
            QuickRepliesEvent event = (QuickRepliesEvent) commEvent;
            String serverId = event.serverId;

            ContentValues contentValues = new ContentValues();
            // The quick replies are written as received, matched by server id. No row changes if
            // no conversation has that server id.
            contentValues.put("quick_replies", event.quickReplies);
            queryHandler.startUpdate(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "server_id = ?",
                    new String[] { String.valueOf(serverId)}, null);
        } else if(commEvent instanceof ChatFeedbackRequestEvent) {
            ChatFeedbackRequestEvent event = (ChatFeedbackRequestEvent) commEvent;
            // A later ConversationUpdateEvent keeps this REQUESTED status over whatever status it
            // carries.
            CommonQueries.updateConversationWithFeedbackStatus(queryHandler, event.getServerId(), FeedbackStatus.REQUESTED);
        }
    }

    /**
     * Posts the batch onto the query handler so bulkInsert's synchronous queries and insert run
     * there. The listener is then called on that thread with the original list and a result that
     * is null when the conversation is unknown.
     */
    public void handle(final String conversationServerId, final List<InputEvent> inputEvents, final DBBulkOperationCompleteListener listener) {
        queryHandler.post(new Runnable() {
            @Override
            public void run() {
                DBOperationResult result = bulkInsert(inputEvents, conversationServerId);
                if(listener != null) {
                    listener.onComplete(inputEvents, result);
                }
            }
        });
    }

    /**
     * Sends a create request for each NOT_SYNCED conversation in _id order, then marks each one
     * QUEUED so repeat scans skip it.
     */
    void queuePendingConversations() {
        final String[] selectionArgs = {String.valueOf(SyncStatus.NOT_SYNCED.getCode())};

        // Any earlier lookup still pending under the same token is cancelled before the new one
        // starts.
        queryHandler.cancel(QueryConstants.PENDING_CONVERSATION_QUERY);
        queryHandler.startQuery(QueryConstants.PENDING_CONVERSATION_QUERY, CommColumns.Conversations.BASE_CONTENT_URI, null,
                "sync_status = ?", selectionArgs, "_id ASC",
                new NotifyingAsyncQueryHandler.QueryListener() {
                    @Override
                    public void onQueryComplete(Cursor cursor) {
                        if(cursor.getCount() > 0) {
                            // send one by one
                            while(cursor.moveToNext()) {
                                Conversation conversation = new Conversation(cursor);

                                // Collects the server ids of every participant except the local
                                // user. If the local user cannot be read, no ids are collected at
                                // all.
                                List<String> participantIds = new ArrayList<String>();
                                int conversationId = conversation.getId();

                                Cursor messageCursor = queryHandler.query(CommColumns.Messages.BASE_CONTENT_URI,
                                        new String[]{ "COUNT(_id) AS TOTAL" } , "conversation_id = ?",
                                        new String[]{String.valueOf(conversation.getId())}, null);

                                if(messageCursor != null) {
                                    messageCursor.moveToFirst();
                                    messageCursor.close();
                                }

                                Cursor participantCursor = queryHandler.getContentResolver().query(CommColumns.Participants.BASE_CONTENT_URI,
                                        null, "conversation_id = ?", new String[]{String.valueOf(conversationId)}, null);
                                if (participantCursor != null) {
                                    while (participantCursor.getCount() > 0 && participantCursor.moveToNext()) {
                                        ContactAndParticipant contactAndParticipant = new ContactAndParticipant(participantCursor);
                                        Participant participant = contactAndParticipant.getParticipant();
                                        Contact contact = contactAndParticipant.getContact();

                                        Contact me = CommonQueries.queryMyself(contentResolver);
                                        if (me != null && !participant.getContactId().equals(me.getId()) && contact != null) {
                                            participantIds.add(contact.getServerId());
                                        }
                                    }
                                    participantCursor.close();
                                }

                                // The cleared empty flag and QUEUED status are written after the
                                // request is sent. QUEUED keeps the row out of the next NOT_SYNCED
                                // scan, which this update may itself trigger through the
                                // conversation observer.
                                conversation.setEmpty(false);
                                conversation.setSyncStatus(SyncStatus.QUEUED);

                                ContentValues contentValues = new ContentValues();
                                conversation.putContentValues(contentValues);

                                // The local id travels with the request. When creation fails,
                                // handle reads it back from ConversationNotCreatedEvent to mark
                                // this row ERROR.
                                ConversationCreateRequestEvent event = new ConversationCreateRequestEvent(conversationId, participantIds,
                                        new ConversationInfoMetaData(conversation.getName()), conversation.getReceiverType(),
                                        conversation.getContextId(), conversation.getContext());
                                commManager.send(event);
                                queryHandler.update(CommColumns.Conversations.BASE_CONTENT_URI, contentValues, "_id = ?",
                                        new String[]{String.valueOf(conversation.getId())});
                            }
                        }

                        cursor.close();
                    }
                });
    }

    /**
     * Processes and sends every NOT_SYNCED message whose conversation is already SYNCED, oldest
     * first. Each message follows one of three paths by processing status: before-send then send
     * then after-send, after-cancel, or a direct resend.
     */
    void queuePendingMessages() {
        // The cancel uses the same token as the post below, so a run still waiting from an earlier
        // notification is removed before a new one is queued.
        queryHandler.cancel(1002);
        queryHandler.post(1002, new Runnable() {
            @Override
            public void run() {
                // The after-receive work runs first in every run, and outgoing rows are scanned
                // after it.
                doAfterReceiveProcessing();
                final String[] selectionArgs = {String.valueOf(SyncStatus.NOT_SYNCED.getCode())};
                Cursor cursor = queryHandler.query(CommColumns.Messages.BASE_CONTENT_URI, null,
                        "sync_status = ?", selectionArgs, "creation_time ASC");

                if(cursor == null) {
                    return;
                }

                if(cursor.getCount() > 0) {
                    // send one by one
                    while(cursor.moveToNext()) {
                        final Message message = new Message(CommManager.getSerializer(), cursor);
                        int conversationId = message.getConversationId();

                        final Cursor conversationCursor = queryHandler.query(CommColumns.Conversations.BASE_CONTENT_URI, null,
                                "_id = ?", new String[] { String.valueOf(conversationId)}, null);

                        // A message whose conversation row is missing or not yet SYNCED is skipped
                        // here. The conversation observer re-runs this scan when the conversation
                        // changes.
                        if(conversationCursor != null && conversationCursor.getCount() > 0 && conversationCursor.moveToFirst()) {
                            final Conversation conversation = new Conversation(conversationCursor);
                            conversationCursor.close();

                            if(conversation.getSyncStatus() == SyncStatus.SYNCED && message.getProcessingStatus() != null) {
                                final ContentValues contentValues = new ContentValues();
                                MessageProcessor processor;
                                ProcessorType processorType;
                                ProcessorCallback processorCallback;

                                // Codes are compared, so NOT_PROCESSED and PROCESS_REQUESTED both
                                // start the before-send path.
                                if(message.getProcessingStatus().getCode() == ProcessingStatus.NOT_PROCESSED.getCode() ||
                                        message.getProcessingStatus().getCode() == ProcessingStatus.PROCESS_REQUESTED.getCode()) {
                                    // Written synchronously before the processor starts, so this
                                    // scan's own later runs skip the row while the processor is
                                    // working.
                                    ContentValues queuedStatusValues = new ContentValues();
                                    queuedStatusValues.put("processing_status", ProcessingStatus.QUEUED.getCode());
                                    queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI, queuedStatusValues, "_id = ?",
                                            new String[]{String.valueOf(message.getId())});

                                    processor = processors.get(ProcessorType.BEFORE_SEND);
                                    processorType = ProcessorType.BEFORE_SEND;
                                    processorCallback = new ProcessorCallback() {
                                        @Override
                                        public void onComplete(Message updatedMessage) {
                                            // The status changes and the outgoing event use the
                                            // loop's message, not the callback argument.
                                            message.setProcessingStatus(ProcessingStatus.PROCESSED);
                                            message.setSyncStatus(SyncStatus.QUEUED);
                                            Contact me = CommonQueries.queryMyself(contentResolver);

                                            // Without a local contact nothing is sent and no row
                                            // is written. The message then keeps processing status
                                            // QUEUED until markInProcessing resets it when a new
                                            // adapter is built.
                                            if (me != null) {
                                                InputEvent inputEvent = new InputEvent(message.getId(), me.getServerId(),
                                                        conversation.getServerId(), null, conversation.getId(), message.getInput(), serverTimeManager.getUnsentTime(),
                                                        conversation.getReceiverType());
                                                commManager.send(inputEvent);

                                                MessageProcessor afterProcessor = processors.get(ProcessorType.AFTER_SEND);

                                                // The AFTER_SEND result is written whichever way it
                                                // ends, and only the error path also restamps
                                                // creation_time with the predicted server time. The
                                                // shared contentValues is first filled here on this
                                                // path.
                                                afterProcessor.process(ProcessorType.AFTER_SEND, message, conversation, new ProcessorCallback() {
                                                    @Override
                                                    public void onComplete(Message afterProcessedMessage) {
                                                        afterProcessedMessage.putContentValues(CommManager.getSerializer(), contentValues);
                                                        queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                                                contentValues, "_id = ?", new String[]{String.valueOf(message.getId())});
                                                    }

                                                    @Override
                                                    public void onError(Message afterProcessedMessage) {
                                                        afterProcessedMessage.putContentValues(CommManager.getSerializer(), contentValues);
                                                        contentValues.put("creation_time", serverTimeManager.getApproxServerTime());
                                                        queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                                                contentValues,
                                                                "_id = ?",
                                                                new String[]{String.valueOf(message.getId())});

                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Message beforeProcessedMessage) {
                                            // Sets ERROR on the processor's copy and writes it
                                            // with the predicted server time. The fresh read only
                                            // decides whether the write happens, and it is skipped
                                            // if the row is gone.
                                            Cursor cursor = queryHandler.query(CommColumns.Messages.BASE_CONTENT_URI, null,
                                                    "_id = ?", new String[]{String.valueOf(beforeProcessedMessage.getId())}, null);

                                            if (cursor == null) {
                                                return;
                                            }

                                            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                                Message dbMessage = new Message(CommManager.getSerializer(), cursor);
                                                beforeProcessedMessage.setProcessingStatus(ProcessingStatus.ERROR);

                                                ContentValues contentValues = new ContentValues();
                                                beforeProcessedMessage.putContentValues(CommManager.getSerializer(), contentValues);
                                                contentValues.put("creation_time", serverTimeManager.getApproxServerTime());
                                                queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                                        contentValues,
                                                        "_id = ?",
                                                        new String[]{String.valueOf(message.getId())});

                                            }

                                            cursor.close();
                                        }
                                    };
                                } else if(message.getProcessingStatus() == ProcessingStatus.CANCEL_REQUESTED) {
                                    // CANCELLED is put into contentValues before the processor
                                    // runs but only written on completion. On error the row stays
                                    // NOT_SYNCED and CANCEL_REQUESTED, so the next scan offers it
                                    // again.
                                    message.setProcessingStatus(ProcessingStatus.CANCELLED);
                                    message.putContentValues(CommManager.getSerializer(), contentValues);
                                    processor = processors.get(ProcessorType.AFTER_CANCELLED_BY_USER);
                                    processorType = ProcessorType.AFTER_CANCELLED_BY_USER;
                                    processorCallback = new ProcessorCallback() {
                                        @Override
                                        public void onComplete(Message updatedMessage) {
                                            contentValues.put("creation_time", serverTimeManager.getApproxServerTime());
                                            queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI,
                                                    contentValues,
                                                    "_id = ?",
                                                    new String[]{String.valueOf(message.getId())});
                                        }

                                        @Override
                                        public void onError(Message updatedMessage) {
                                        }
                                    };
                                } else if(message.getProcessingStatus() == ProcessingStatus.PROCESSED) {
                                    // An already processed row skips every processor and is sent
                                    // directly. It is written as SYNCED straight away, without
                                    // waiting for an acknowledgement, and only when the local
                                    // contact is known.
                                    message.setSyncStatus(SyncStatus.SYNCED);
                                    message.putContentValues(CommManager.getSerializer(), contentValues);
                                    Contact me = Myself.getContact(contentResolver);
                                    if (me != null) {
                                        InputEvent inputEvent = new InputEvent(message.getId(), me.getServerId(),
                                                conversation.getServerId(), null, conversation.getId(), message.getInput(), serverTimeManager.getUnsentTime(),
                                                conversation.getReceiverType());
                                        commManager.send(inputEvent);
                                        queryHandler.update(CommColumns.Messages.BASE_CONTENT_URI, contentValues, "_id = ?",
                                                new String[]{String.valueOf(message.getId())});
                                    }

                                    continue;
                                }else {
                                    // QUEUED, ERROR, CANCELLED and any other status are left
                                    // untouched by this scan.
                                    continue;
                                }

                                // Only reached from the before-send and cancel branches, which are
                                // the ones that assign all three locals.
                                processor.process(processorType, message, conversation, processorCallback);
                            }
                        }
                    }
                }

                cursor.close();
            }
        });
    }

    /**
     * Replaces the processor for one stage. Later scans and batches look the stage up again, so
     * they use the new processor.
     */
    public void setProcessor(ProcessorType type, MessageProcessor processor) {
        processors.put(type, processor);
    }

    /**
     * Tells listeners which table a write touched and whether rows were inserted or updated.
     */
    public static class DBOperationResult {
        public Class<? extends CommColumns.Table> table;
        public DBWriteOperation operationType;

        public DBOperationResult(Class<? extends CommColumns.Table> table, DBWriteOperation operationType) {
            this.table = table;
            this.operationType = operationType;
        }

        public enum DBWriteOperation {
            INSERT,
            UPDATE,
            DELETE
        }
    }

    /**
     * Receives the result of a single handled event, which is null when an input's conversation is
     * unknown.
     */
    public interface DBOperationCompleteListener {
        void onComplete(DBOperationResult result);
    }

    /**
     * Receives the original event list with the batch result, which is null when the conversation
     * server id has no local row.
     */
    public interface DBBulkOperationCompleteListener {
        void onComplete(List<? extends CommEvent> events, DBOperationResult result);
    }

}
