/*
 * Connects the chat socket client to the chat layer by turning outgoing CommEvents into socket
 * sends and incoming frames into CommEvents. Queued sends go into a persistent unsent queue and
 * are sent from its head. Once sent, events that need acking move to a persistent unacked list
 * until an ack frame removes them. Immediate sends skip the queue and are tracked with their
 * listener in the in-flight tracker by request id. Queue work, ack handling and incoming frames
 * run as messages on one Handler over the given HandlerThread, which orders them. The callback and
 * CommManager must be set before connect or any send, since those paths call them.
 */
package com.flipkart.chat.ui.builder.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import androidx.collection.SimpleArrayMap;

import com.flipkart.argos.gabby.client.exception.GabbySendException;
import com.flipkart.socket.ChatSocketClient;
import com.flipkart.socket.ChatSocketListener;
import com.flipkart.chat.callback.CommEventCallback;
import com.flipkart.chat.callback.CommQueueManager;
import com.flipkart.chat.components.PersistentList;
import com.flipkart.chat.components.PersistentQueue;
import com.flipkart.chat.connection.CommConnection;
import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.AckReceivedEvent;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.manager.CommEventSendAndReceiveListener;
import com.flipkart.chat.manager.CommEventSendListener;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.ui.builder.components.CountAwareEventTracker;
import com.flipkart.chat.ui.builder.components.InFlightEventTracker;
import com.flipkart.chat.ui.builder.connection.processor.MessageFetchRequestProcessor;
import com.flipkart.chat.ui.builder.connection.processor.ProcessorsManager;
import com.flipkart.chat.ui.builder.connection.processor.incoming.AckProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.BlockedContactsResponseProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.ChatFeedbackRequestProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.ChatMetaProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.CountFrameProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.MessageSummaryProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.QuickRepliesProcessor;
import com.flipkart.chat.ui.builder.connection.processor.incoming.ServerTimeProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ChatFeedbackResponseProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationBlockUnBlockProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationCreateProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationFetchRequestProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationMuteUnMuteProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationReadReceiptProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ConversationReopenRequestProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.CxConversationContextUpdateProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.FeedbackRequestUpdateProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.FeedbackResponseProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.InputEventProcessor;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.MessagesFetchRequestEvent;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.ReportAbuseProcessor;
import com.flipkart.chat.ui.builder.event.CXConversationContextUpdateRequestEvent;
import com.flipkart.chat.ui.builder.event.ChatFeedbackResponseEvent;
import com.flipkart.chat.ui.builder.event.ConversationBlockRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationCreateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationMuteUnMuteRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationReadReceiptEvent;
import com.flipkart.chat.ui.builder.event.ConversationReopenRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationsFetchRequestEvent;
import com.flipkart.chat.ui.builder.event.CountAssignedEvent;
import com.flipkart.chat.ui.builder.event.FeedbackRequestUpdateEvent;
import com.flipkart.chat.ui.builder.event.FeedbackResponseSendEvent;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.ReportAbuseSendEvent;
import com.flipkart.uag.chat.model.enums.AckMessage;
import com.flipkart.uag.chat.model.frame.AckFrame;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.BlockedVisitorsFrame;
import com.flipkart.uag.chat.model.frame.ChatFeedbackFrame;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;
import com.flipkart.uag.chat.model.frame.CountFrame;
import com.flipkart.uag.chat.model.frame.MessageStatusFrame;
import com.flipkart.uag.chat.model.frame.MessageSummaryFrame;
import com.flipkart.uag.chat.model.frame.QuickReplyFrame;
import com.flipkart.uag.chat.model.frame.ServerTimeFrame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FastLaneConnection implements ChatSocketListener, CommConnection {

    /**
     * Message codes read by the handler in prepareHandlerThread; only their distinctness matters.
     */
    private static final int TYPE_CLEAR_ALL = 6;
    private static final int TYPE_ENQUEUE_FROM_ACK = 3;
    private static final int TYPE_IMMEDIATE_SEND = 5;
    private static final int TYPE_NOTIFY = 4;
    private static final int TYPE_ENQUEUE_TO_UNSENT = 1;
    private static final int TYPE_PREPARE = 0;
    private static final int TYPE_ACK = 2;
    private static final int TYPE_ENQUEUE_TO_UNACKED = 7;
    /**
     * Maps each frame class to the processor that turns it into a CommEvent.
     */
    private final ProcessorsManager<FastLaneConnection, BaseFrame, CommEvent> incomingProcessors;
    /**
     * Maps each outgoing event class to the processor that sends it and returns the request id, or
     * null on failure.
     */
    private final ProcessorsManager<FastLaneConnection, CommEvent, String> outgoingProcessors;
    private Handler asyncHandler;
    private Bundle connectCredentials;
    /**
     * Events waiting to be sent, persisted under "unsent.queue" and drained in order by
     * TYPE_NOTIFY.
     */
    final PersistentQueue unsent;
    /**
     * Sent events that still await a server ack; on each connect they are put back at the front of
     * the unsent queue.
     */
    final PersistentList unacked;
    /**
     * Holds events sent with a listener, keyed by request id, so acks and responses can be routed
     * back to that listener.
     */
    CountAwareEventTracker inFlightEventTracker = new CountAwareEventTracker();
    ConnectionEvent.Status connectionStatus = ConnectionEvent.Status.DISCONNECTED;
    CommManager commManager;
    /**
     * Set on the handler thread once both stores are prepared; getOldestUnacked returns null until
     * then.
     */
    boolean prepared;
    CommEventCallback callback;


    //gabby client
    private ChatSocketClient client ;

    /**
     * Request ids keyed by visitor SN, used only through putRequestId, getRequestId and
     * removeRequestId.
     */
    private SimpleArrayMap<String, Integer> requestIds = new SimpleArrayMap<String, Integer>();


    /**
     * The stores are created before prepareHandlerThread posts TYPE_PREPARE, because that message
     * prepares them on the handler thread.
     */
    public FastLaneConnection(HandlerThread handlerThread, Context context, CommManager commManager, CommSerializer serializer) {
        client=new ChatSocketClient();
        client.setListener(this);
        this.unsent = new PersistentQueue("unsent.queue", commManager, serializer);
        this.unacked = new PersistentList("unacked.list", commManager, serializer);
        prepareHandlerThread(handlerThread, context);
        outgoingProcessors = new ProcessorsManager<>(this);
        incomingProcessors = new ProcessorsManager<>(this);
        setupListeners();
        registerProcessors();

    }


    /**
     * Reads the six connection strings from the stored bundle and reports CONNECTING to the
     * callback on the caller's thread before starting the socket connect; note the argument order
     * passed to the client differs from the read order.
     */
    private void connectImpl() {
        String sn, visitorId, token,deviceId,url,userAgent;

        sn=connectCredentials.getString("sn");
        visitorId=connectCredentials.getString("visitorId");
        token=connectCredentials.getString("token");
        deviceId=connectCredentials.getString("deviceId");
        url=connectCredentials.getString("url");
        userAgent=connectCredentials.getString("userAgent");
        connectionStatus = ConnectionEvent.Status.CONNECTING;
        callback.onEvent(new ConnectionEvent(connectionStatus, null));
        client.connect(sn, visitorId, deviceId, token,userAgent,url);
    }

    /**
     * Posts a requeue of unacked events, run by the TYPE_ENQUEUE_FROM_ACK branch.
     */
    private void enqueueFromLastAck() {
        Message message = asyncHandler.obtainMessage();
        message.what = TYPE_ENQUEUE_FROM_ACK;
        asyncHandler.sendMessage(message);
    }

    /**
     * Called from sendImpl on the handler thread; the add to unacked is posted as a message, so it
     * runs after the current drain message finishes.
     */
    private void onSend(CommEvent event) {
        Message message = asyncHandler.obtainMessage();
        message.obj = event;
        message.what = TYPE_ENQUEUE_TO_UNACKED;
        asyncHandler.sendMessage(message);

        notifyChange();
    }

    /**
     * Packs event and listener into a Pair so the handler can send the event and track the
     * listener together.
     */
    private void postImmediate(CommEvent event, CommEventSendListener listener) {
        Message message = asyncHandler.obtainMessage();

        Pair eventToerMap = new Pair(event, listener);
        message.obj = eventToerMap;
        message.what = TYPE_IMMEDIATE_SEND;

        asyncHandler.sendMessage(message);
    }

    private void prepareHandlerThread(HandlerThread handlerThread, final Context context) {
        context.getFilesDir();
        asyncHandler = new Handler( handlerThread.getLooper() ) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Loads both persistent stores; sends posted before this message is handled queue
                // up behind it.
                if(msg.what == TYPE_PREPARE) {
                    unsent.prepare(context);
                    unacked.prepare(context);
                    prepared = true;
                } else if(msg.what == TYPE_ENQUEUE_TO_UNSENT) {
                    CommEvent event = (CommEvent)msg.obj;
                    unsent.enqueue(event);
                    callback.onSend(event);
                    callback.onAddedToQueue((CommEvent) msg.obj);
                    notifyChange();

                }else if(msg.what == TYPE_ENQUEUE_TO_UNACKED){

                    CommEvent comm = (CommEvent) msg.obj;
                    unacked.add(comm);
                    notifyChange();
                }

                else if(msg.what == TYPE_ACK) {
                    AckReceivedEvent ack = (AckReceivedEvent)msg.obj;

                    callback.onEvent(ack);

                    if(ack.getAckStatusCode()==200) {
                        CommEvent remove = unacked.remove(ack.getAckId());
                        if (remove != null){
                            remove.onAck(commManager, ack.getAckId(), ack);
                            callback.onRemovedFromQueue(remove);
                        } else {
                            ackInFlightEvent(ack.getAckId(), remove);
                        }
                    } else if (ack.getAckStatusCode()>=400 && ack.getAckStatusCode()<500) {
                        CommEvent remove = unacked.remove(ack.getAckId());
                        if (remove != null){
                            remove.onError(commManager, ack.getAckStatusCode(), ack.getAckErrorReason(),true);
                            callback.onRemovedFromQueue(remove);
                        } else {

                            Pair<CommEvent, CommEventSendListener> eventNListener = inFlightEventTracker.findByRequestId(ack.getAckId());

                            if (eventNListener != null) {
                                CommEventSendListener listener = eventNListener.second;
                                if (listener != null) {

                                    CommEvent originalEvent = eventNListener.first;
                                    inFlightEventTracker.remove(originalEvent);
                                    listener.onError(originalEvent, commManager, remove, ack.getAckStatusCode(), ack.getAckErrorReason());
                                }
                            }
                            
                        }
                    } else {

                        Pair<CommEvent, CommEventSendListener> eventNListener = inFlightEventTracker.findByRequestId(ack.getAckId());

                        if (eventNListener != null) {
                            CommEventSendListener listener = eventNListener.second;
                            if (listener != null) {

                                CommEvent originalEvent = eventNListener.first;
                                inFlightEventTracker.remove(originalEvent);
                                listener.onError(originalEvent, commManager, null, ack.getAckStatusCode(), ack.getAckErrorReason());
                            }
                        }
                    }

                } else if (msg.what == TYPE_ENQUEUE_FROM_ACK) {
                    List<CommEvent> reinserted = new ArrayList<>();
                    reinserted.addAll(unacked.getAll());
                    unacked.clear();

                    if (reinserted.size() > 0) {
                        while(unsent.getCount() > 0) {
                            reinserted.add(unsent.peek());
                            unsent.dequeue();
                        }

                        for(CommEvent comEvent:reinserted){
                            unsent.enqueue(comEvent);
                        }
                    }
                    notifyErrorOnAllTrackedEvents();
                    inFlightEventTracker.clear();
                    notifyChange();
                } else if (msg.what == TYPE_NOTIFY) {
                    while(unsent.getCount() > 0) {
                        CommEvent event = unsent.peek();
                        if(event != null) {
                            String requestId = sendImpl(event, null);
                            if(requestId != null) {
                                unsent.dequeue();
                            } else {
                                break;
                            }
                        }
                    }
                } else if(msg.what == TYPE_IMMEDIATE_SEND) {
                    Pair<CommEvent, CommEventSendListener> messageNListener = (Pair<CommEvent, CommEventSendListener>) msg.obj;
                    CommEvent message = messageNListener.first;
                    CommEventSendListener eventSendListener = messageNListener.second;

                    if(message != null) {
                        sendImpl(message, eventSendListener);
                    }

                } else if(msg.what == TYPE_CLEAR_ALL) {
                    unsent.clear();
                    unacked.clear();
                }
            }
        };
        asyncHandler.sendEmptyMessage(TYPE_PREPARE);
    }

    /**
     * Both MessageSummaryFrame and MessageStatusFrame use MessageSummaryProcessor, and chat
     * message frames use the incoming InputEventProcessor, which is written fully qualified
     * because its name matches the outgoing one.
     */
    private void registerProcessors() {
        outgoingProcessors.register(ConversationCreateRequestEvent.class, new ConversationCreateProcessor());
        outgoingProcessors.register(InputEvent.class, new InputEventProcessor());
        outgoingProcessors.register(ConversationsFetchRequestEvent.class, new ConversationFetchRequestProcessor());
        outgoingProcessors.register(MessagesFetchRequestEvent.class, new MessageFetchRequestProcessor());
        outgoingProcessors.register(ConversationReadReceiptEvent.class, new ConversationReadReceiptProcessor());
        outgoingProcessors.register(ConversationBlockRequestEvent.class, new ConversationBlockUnBlockProcessor());
        outgoingProcessors.register(FeedbackResponseSendEvent.class, new FeedbackResponseProcessor());
        outgoingProcessors.register(FeedbackRequestUpdateEvent.class, new FeedbackRequestUpdateProcessor());
        outgoingProcessors.register(ReportAbuseSendEvent.class, new ReportAbuseProcessor());
        outgoingProcessors.register(ConversationMuteUnMuteRequestEvent.class, new ConversationMuteUnMuteProcessor());
        outgoingProcessors.register(CXConversationContextUpdateRequestEvent.class, new CxConversationContextUpdateProcessor());
        outgoingProcessors.register(ConversationReopenRequestEvent.class, new ConversationReopenRequestProcessor());
        outgoingProcessors.register(ChatFeedbackResponseEvent.class, new ChatFeedbackResponseProcessor());

        
        incomingProcessors.register(ServerTimeFrame.class, new ServerTimeProcessor());
        incomingProcessors.register(AckFrame.class, new AckProcessor());
        incomingProcessors.register(BlockedVisitorsFrame.class, new BlockedContactsResponseProcessor());
        incomingProcessors.register(ChatMetaFrame.class, new ChatMetaProcessor());
        incomingProcessors.register(ChatMessageFrame.class, new com.flipkart.chat.ui.builder.connection.processor.incoming.InputEventProcessor());
        incomingProcessors.register(CountFrame.class, new CountFrameProcessor());
        incomingProcessors.register(MessageSummaryFrame.class, new MessageSummaryProcessor());
        incomingProcessors.register(MessageStatusFrame.class, new MessageSummaryProcessor());
        incomingProcessors.register(QuickReplyFrame.class,new QuickRepliesProcessor());
        incomingProcessors.register(ChatFeedbackFrame.class,new ChatFeedbackRequestProcessor());


    }

    private void sendClearAll() {
        Message message = asyncHandler.obtainMessage();
        message.what = TYPE_CLEAR_ALL;
        asyncHandler.sendMessage(message);
    }
    /**
     * Reports additions to and removals from the in-flight tracker to the callback as queue
     * changes, in the same way as unsent and unacked entries.
     */
    private void setupListeners(){
        inFlightEventTracker.setListener(new InFlightEventTracker.InFlightEventTrackerListener() {
            @Override
            public void onAdd(CommEvent event) {
                // if the event tracker gets additions and removals, notify it to the queue manager
                callback.onAddedToQueue(event);
            }

            @Override
            public void onRemove(CommEvent event) {
                // if the event tracker gets additions and removals, notify it to the queue manager
                callback.onRemovedFromQueue(event);
            }
        });
    }
    /**
     * Marks the tracked event acked and calls its listener with the given event, which may be
     * null. A listener that also receives responses stays tracked for them; a send-only listener
     * is removed.
     */
    void ackInFlightEvent(String ackId, CommEvent remove){

        Pair<CommEvent, CommEventSendListener> eventNListener = inFlightEventTracker.findByRequestId(ackId);

        if(eventNListener!=null) {
            final CommEventSendListener listener = eventNListener.second;
            if(listener != null) {
                if(!(listener instanceof CommEventSendAndReceiveListener)) {
                    // remove this listener if no event would be received later
                    inFlightEventTracker.remove(eventNListener.first);
                }
                eventNListener.first.setAcked(true);
                listener.onAck(remove);
            }
        }
    }

    /**
     * Reports status 0 with "Connection error" to every tracked listener; callers clear the
     * tracker afterwards.
     */
    void notifyErrorOnAllTrackedEvents(){

        inFlightEventTracker.getAllListeners();
        Iterator<Map.Entry<CommEvent, CommEventSendListener>> iterator = inFlightEventTracker.getAll().entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry<CommEvent, CommEventSendListener> current = iterator.next();
            current.getValue().onError(current.getKey(), commManager, null, 0, "Connection error");
        }
    }

    /**
     * Sends a success ack frame with status 200; a send failure is only printed.
     */
    public void ackIncoming(){
        AckFrame ackFrame=new AckFrame(AckMessage.SUCCESS, 200);

        try {
            client.send(ackFrame);
        } catch (GabbySendException e) {
            e.printStackTrace();
        }

    }
    /**
     * Clearing runs later on the handler thread, not before this returns.
     */
    @Override
    public void clear() {
        sendClearAll();
    }

    @Override
    public void connect(Bundle bundle) {
        this.connectCredentials=bundle;
        connectImpl();
    }

    /**
     * The status changes only when the client reports back through onDisconnect.
     */
    @Override
    public void disconnect() {
        client.disconnect();
    }


    public CommEventCallback getCallback() {
        return callback;
    }

    public ChatSocketClient getClient() {
        return client;
    }

    public CommManager getCommManager() {
        return commManager;
    }

    @Override
    public ConnectionEvent.Status getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * Joins unacked and in-flight events and returns the one with the smallest sentAt. Because the
     * comparison is strict, on a tie the earlier entry wins, and unacked entries come first.
     * Returns null before preparation or when both are empty.
     */
    @Override
    public CommEvent getOldestUnacked() {

        List<CommEvent> unackedItems = unacked.getAll();
        Set<CommEvent> inFlightItems = inFlightEventTracker.getAll().keySet();

        List<CommEvent> events = new ArrayList<>();
        events.addAll(unackedItems);
        events.addAll(inFlightItems);

        CommEvent out = null;
        if(prepared) {
            long minSendTime = Long.MAX_VALUE;
            for(CommEvent event: events) {
                if(event.getSentAt() < minSendTime) {
                    out = event;
                    minSendTime = event.getSentAt();
                }
            }
        }
        return out;
    }


    /**
     * The unsent queue acts as the queue manager.
     */
    @Override
    public CommQueueManager getQueueManager() {
        return unsent;
    }

    public Integer getRequestId(String requestId){
        return requestIds.get(requestId);
    }

    /**
     * Runs on the handler thread. Processor exceptions are printed and the frame is dropped. The
     * related request id finds the original tracked event. A count event sets how many responses
     * the original expects, even when no original is found. Any other response to a tracked
     * request first counts as its ack if none came yet, then goes to the tracker. Events the
     * tracker does not handle, and all ack events, go to the callback.
     */
    void handleIncomingEvent(BaseFrame frame) {
        CommEvent event  = null;
        try {
            event = incomingProcessors.process(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(event != null) {
            String requestId = event.getRelatedTo();
            Pair<CommEvent, CommEventSendListener> eventNListener = inFlightEventTracker.findByRequestId(requestId);
            CommEvent originalEvent = null;
            if(eventNListener != null) {
                originalEvent = eventNListener.first;
            }

            if (event instanceof CountAssignedEvent){
                int count = ((CountAssignedEvent)event).getCount();
                inFlightEventTracker.setResponseTotalCount(originalEvent,count);

            } else {
                boolean handled = false;
                if (eventNListener != null && originalEvent != null && !(event instanceof AckReceivedEvent)) {
                    if (!originalEvent.isAcked()) {
                        // since receipt of response implies an ack of the event, treat it as an
                        // ack of event as well
                        ackInFlightEvent(event.getRelatedTo(), originalEvent);
                    }
                    handled = inFlightEventTracker.onEvent(originalEvent, event);
                }
                if (!handled) {
                    callback.onEvent(event);
                }
            }
        }
    }

    /**
     * True when the tracker has an event for the given tag.
     */
    @Override
    public boolean isInProgress(String eventId) {
        Pair<CommEvent, CommEventSendAndReceiveListener> eventNListener = inFlightEventTracker.findEventByTag(eventId);
        return eventNListener.first != null;
    }

    /**
     * Posts a drain of the unsent queue.
     */
    void notifyChange() {
        Message message = asyncHandler.obtainMessage();
        message.what = TYPE_NOTIFY;
        asyncHandler.sendMessage(message);
    }


    /**
     * Called when the SDK receives an ack from the server
     */
    public void onAck(String ackId, long serverTime, int statusCode, String error){
        Message message = asyncHandler.obtainMessage();
        AckReceivedEvent ackReceivedEvent = new AckReceivedEvent(ackId, serverTime, statusCode, error);
        message.obj = ackReceivedEvent;

        message.what = TYPE_ACK;
        asyncHandler.sendMessage(message);
    }


    /**
     * Called when the SDK is connected to the server
     */
    @Override
    public void onConnect() {
        connectionStatus = ConnectionEvent.Status.CONNECTED;
        enqueueFromLastAck();
        asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(new ConnectionEvent(connectionStatus, null));
            }
        });
    }

    /**
     * Called when the SDK is disconnected from the server
     */
    @Override
    public void onDisconnect(final int code, final String reason) {
        connectionStatus = ConnectionEvent.Status.DISCONNECTED;
        notifyErrorOnAllTrackedEvents();
        inFlightEventTracker.clear();
        asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent(new ConnectionEvent(connectionStatus,reason,code));
            }
        });
    }

    /**
     * Called when a frame is received from the server
     */
    @Override
    public void onEvent(final BaseFrame frame) {
        asyncHandler.post(new Runnable() {
            @Override
            public void run() {
                handleIncomingEvent(frame);
            }
        });
    }

    public void putRequestId(String visitorSN, Integer requestId){
        requestIds.put(visitorSN,requestId);
    }



    public void removeRequestId(String visitorSN){
        requestIds.remove(visitorSN);
    }

    @Override
    public void send(CommEvent event) {
        Message message = asyncHandler.obtainMessage();
        message.obj = event;
        message.what = TYPE_ENQUEUE_TO_UNSENT;
        asyncHandler.sendMessage(message);
        notifyChange();
    }

    @Override
    public void sendAndReceiveImmediate(CommEvent event, CommEventSendAndReceiveListener listener) {
        postImmediate(event, listener);
    }

    @Override
    public void sendImmediate(CommEvent event, CommEventSendListener listener) {
        postImmediate(event, listener);
    }

    /**
     * On success the event gets its id, sentAt and a retry count one higher, then its own onSend.
     * A queued event that needs acking goes to unacked. A listener-tracked event that needs no
     * acking gets onAck at once and is still added to the tracker. On failure the listener gets
     * status 0 "Network error". A null return stops the drain loop.
     */
    String sendImpl(CommEvent event,CommEventSendListener listener) {
        String requestId = sendToClient(event);
        if(requestId != null) {
            event.setId(requestId);
            event.setSentAt(System.currentTimeMillis());
            event.setRetryCounter(event.getRetryCounter() + 1);
            event.onSend(commManager, requestId);

            if (event.needsAcking()) {
                if (listener == null)
                    onSend(event);
            } else  {
                if (listener != null) listener.onAck(event);
            }
        }

        if(requestId != null) {
            if (listener != null) inFlightEventTracker.add(event, listener);
        } else {
            if (listener != null) listener.onError(event, commManager, null, 0, "Network error");
        }

        return requestId;
    }

    /**
     * The outgoing processor for the event's class produces the request id; any exception is
     * printed and becomes null, which callers treat as a failed send.
     */
    public String sendToClient(CommEvent event){
        String output = null;
        try{
            output = outgoingProcessors.process(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return output;
    }

    @Override
    public void setCommManager(CommManager commManager) {
        this.commManager = commManager;
    }

    @Override
    public void setOnEventListener(CommEventCallback callback) {
        this.callback = callback;
    }
}
