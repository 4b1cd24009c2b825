/*
 * Declares the callbacks through which Receiver fans each decoded inbound frame, and GabbyEndpoint
 * each connection open and close, out to every registered implementation in list order. Frame
 * callbacks run on Receiver's pool threads, so an implementation may be entered concurrently.
 */
package com.flipkart.argos.gabby.v2;

import com.flipkart.uag.chat.model.BlockedVisitorIdentifier;
import com.flipkart.uag.chat.model.ChatMessageIdentifier;
import com.flipkart.uag.chat.model.enums.MessageStatus;
import com.flipkart.uag.chat.model.enums.SyncStatus;
import com.flipkart.uag.chat.model.enums.TypingStatus;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;
import com.flipkart.uag.chat.model.frame.ChatSyncIdentifier;
import com.flipkart.uag.chat.model.frame.QuickReplyFrame;

import java.util.List;
import java.util.UUID;

import javax.websocket.CloseReason;
import javax.websocket.Session;

/**
 * Handler is implemented to "inject" logic into our websocket message handling pipeline.
 * For every inbound frame from the websocket server, the callback matching its frame type is invoked.
 */
public interface Handler {
    void onChatMeta(String reqCorrId, ChatMetaFrame result);

    /**
     * Receiver passes the frame's message id as reqCorrId, along with the whole frame.
     */
    void onMessage(String reqCorrId, ChatMessageFrame result);

    /**
     * Fired for a VISITOR_ACTION frame whose action is JOIN; onChatLeave is fired the same way for
     * LEAVE.
     */
    void onChatJoin(String chatId, long timeStamp);

    void onChatLeave(String chatId, long timeStamp);

    void onQuickReply(String reqCorrId, QuickReplyFrame result);

    void onChatMessageStatus(String requestingVisitorId, long timeStamp, String msgId, String chatId, MessageStatus status);

    void onCount(String reqCorrId, int count);

    void onAck(String reqCorrId, int statusCode, String realStatus, long ts);

    /**
     * Receiver passes the requesting visitor id as reqCorrId and the chat id as toWhom.
     */
    void onTypingstatus(String reqCorrId, long ts, String toWhom, TypingStatus status);

    void onBlockedVisitors(String reqCorrId, List<String> result);

    void onMessageSummary(String reqCorrId, long ts, List<ChatMessageIdentifier> mostRecentMsgsForChat,
                          List<ChatMessageIdentifier> mostRecentLastReadMsg, List<BlockedVisitorIdentifier> blockedVisitors);

    /**
     * Called from GabbyEndpoint.onClose; an exception here is caught and printed so later handlers
     * still run.
     */
    void onConnectionDropped(Session session, CloseReason reason);

    /**
     * Signalled by a CLOSING_CONNECTION frame, which hands over no data.
     */
    void onConnectionToBeClosed();

    void onServerTime(long milliSeconds);

    /**
     * Called from onOpen after the Transmitter already holds the session.
     */
    void onConnectionEstablished();

    void onLatestChatMessage(String correlationId, String chatId, String sender, byte[] payload, UUID messageId);

    void onChatSync(String reqCorrId, long ts, SyncStatus status, List<ChatSyncIdentifier> chats);

    void onPong(String correlationId, long pingTime, byte[] serverId);
}
