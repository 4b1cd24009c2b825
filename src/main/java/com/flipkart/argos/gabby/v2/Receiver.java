/*
 * Decodes each inbound websocket text frame off the container's thread and fans it out to every
 * registered Handler. onMessage wraps the raw JSON in a task for the executor. onMessageAsync
 * parses it with GSONObjectMapper and drops unparseable, null or non-version-2 frames with a
 * warning. It then casts by frame type and calls the matching callback on each handler in list
 * order. The executor comes from setThreadCounts or, failing that, from start, and must exist
 * before the first message arrives; stop shuts it down.
 */
package com.flipkart.argos.gabby.v2;

import com.flipkart.argos.gabby.v2.utils.GSONObjectMapper;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.frame.AckFrame;
import com.flipkart.uag.chat.model.frame.BaseFrame;
import com.flipkart.uag.chat.model.frame.BlockedVisitorsFrame;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;
import com.flipkart.uag.chat.model.frame.CountFrame;
import com.flipkart.uag.chat.model.frame.DiagPongFrame;
import com.flipkart.uag.chat.model.frame.LatestChatMessageFrame;
import com.flipkart.uag.chat.model.frame.MessageStatusFrame;
import com.flipkart.uag.chat.model.frame.MessageSummaryFrame;
import com.flipkart.uag.chat.model.frame.QuickReplyFrame;
import com.flipkart.uag.chat.model.frame.ServerTimeFrame;
import com.flipkart.uag.chat.model.frame.SyncFrame;
import com.flipkart.uag.chat.model.frame.TypingFrame;
import com.flipkart.uag.chat.model.frame.VisitorActionFrame;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.websocket.MessageHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Receiver implements MessageHandler.Whole<String> {

    private static final Logger LOGGER = LoggerFactory.getLogger(Actions.class);
    /**
     * Runs the parse-and-dispatch tasks. It is set by setThreadCounts or start and stays non-null
     * after stop, so start will not replace a stopped pool.
     */
    protected ExecutorService execSvc;
    protected HandlerContext handlerContext;

    /**
     * Stored only to build the pool in setThreadCounts.
     */
    protected int corePoolSize;
    protected int maxPoolSize;

    /**
     * Runs on a pool thread, so with more than one worker, frames can reach handlers concurrently
     * and in a different order than they arrived. Handler exceptions are not caught here: a
     * throwing handler skips the handlers after it for that frame.
     */
    private void onMessageAsync(String rawJsonFrame) {
        BaseFrame frame;

        try {
            frame = GSONObjectMapper.getFrame(rawJsonFrame);
        } catch (Exception ex) {
            // Parse failures are logged with the raw text and the frame is dropped; nothing is
            // sent back.
            LOGGER.warn("Error while parsing json to corresponding frame : {}", rawJsonFrame);
            return;
        }

        if (frame == null) {
            LOGGER.warn("Invalid frame : {}", rawJsonFrame);
            return;
        }

        // Only version 2 frames are dispatched; a frame reporting version 1 or 3 is logged and
        // discarded.
        if(frame.getFrameVersion() != 2) {
            LOGGER.warn("Received unknown frame version {}", frame.getFrameVersion());
            return ;
        }

        // Each case casts to the concrete frame class for its type, so the parser must return that
        // class for the type it reports, or the cast throws ClassCastException inside the task.
        switch (frame.getFrameType()) {
            case ACK: {
                AckFrame res = (AckFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    // The correlation id and message pass through String.valueOf, so handlers
                    // always receive Strings.
                    modHandler.onAck(String.valueOf(res.getCorrelationId()), res.getStatusCode(), String.valueOf(res.getMessage()), res.getTimeStamp());
                }
            }
            break;
            case CHAT_MESSAGE: {
                ChatMessageFrame res = (ChatMessageFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    // The frame's message id is passed in the reqCorrId slot, along with the whole
                    // frame.
                    modHandler.onMessage(String.valueOf(res.getMessageId()), res);
                }
            }
            break;
            case QUICK_REPLY: {
                QuickReplyFrame res = (QuickReplyFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onQuickReply(String.valueOf(res.getMessageId()), res);
                }
            }
            break;
            case CHAT_META: {
                ChatMetaFrame res = (ChatMetaFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onChatMeta(String.valueOf(res.getCorrelationId()), res);
                }
            }
            break;
            case STATUS: {
                MessageStatusFrame res = (MessageStatusFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    // The requesting visitor id fills the first parameter, and the message id is
                    // turned into text.
                    modHandler.onChatMessageStatus(res.getRequestingVisitorId(), res.getTimeStamp(), String.valueOf(res.getMsgId()), res.getChatId(), res.getStatus());
                }
            }
            break;
            case COUNT: {
                CountFrame res = (CountFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onCount(String.valueOf(res.getCorrelationId()), res.getCount());
                }
            }
            break;
            case TYPING: {
                TypingFrame res = (TypingFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    // Here reqCorrId receives the requesting visitor id and toWhom receives the
                    // chat id.
                    modHandler.onTypingstatus(res.getRequestingVisitorId(), res.getTimeStamp(), res.getChatId(), res.getStatus());
                }
            }
            break;
            case BLOCKED_VISITOR_RESPONSE: {
                BlockedVisitorsFrame res = (BlockedVisitorsFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onBlockedVisitors(String.valueOf(res.getCorrelationId()), res.getBlockedVisitors());
                }
            }
            break;
            case MESSAGE_SUMMARY: {
                MessageSummaryFrame res = (MessageSummaryFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onMessageSummary(String.valueOf(res.getCorrelationId()), res.getTimeStamp(),
                            res.getLatestChatMessageIdentifiers(), res.getLastReadMessageIdentifiers(),
                            res.getBlockedVisitorIdentifiers());
                }
            }
            break;
            case SERVER_TIME : {
                ServerTimeFrame res = (ServerTimeFrame) frame;
                for(Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onServerTime(res.getServerTime());
                }
            } break;
            case LATEST_CHAT_MESSAGE: {
                LatestChatMessageFrame latestChatMessageFrame = (LatestChatMessageFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onLatestChatMessage(String.valueOf(latestChatMessageFrame.getCorrelationId()), latestChatMessageFrame.getChatId(),
                            latestChatMessageFrame.getSender(), latestChatMessageFrame.getBody(), latestChatMessageFrame.getMessageId());
                }
            }
            break;
            case CLOSING_CONNECTION: {
                // A closing notice needs no cast; handlers get only the signal, and the socket
                // itself is not closed here.
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onConnectionToBeClosed();
                }
            }
            break;
            case VISITOR_ACTION: {
                VisitorActionFrame visitorActionFrame = (VisitorActionFrame) frame;
                // Visitor actions split into join and leave callbacks carrying the chat id and
                // timestamp; any other action is logged as an error and reaches no handler.
                switch (visitorActionFrame.getVisitorAction()) {
                    case JOIN: {
                        for (Handler modHandler : handlerContext.getHandlers()) {
                            modHandler.onChatJoin(visitorActionFrame.getChatId(), visitorActionFrame.getTimeStamp());
                        }
                    }
                    break;
                    case LEAVE: {
                        for (Handler modHandler : handlerContext.getHandlers()) {
                            modHandler.onChatLeave(visitorActionFrame.getChatId(), visitorActionFrame.getTimeStamp());
                        }
                    }
                    break;
                    default: {
                        LOGGER.error("Invalid visitor action");
                    }
                }
            }
            break;
            case SYNC: {
                SyncFrame syncFrame = (SyncFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onChatSync(String.valueOf(syncFrame.getCorrelationId()), syncFrame.getTimeStamp(),
                            syncFrame.getSyncStatus(), syncFrame.getChatSyncIdentifiers());
                }
            }
            break;
            case DIAG_PONG : {
                DiagPongFrame diagPongFrame = (DiagPongFrame) frame;
                for (Handler modHandler : handlerContext.getHandlers()) {
                    modHandler.onPong(String.valueOf(diagPongFrame.getCorrelationId()), diagPongFrame.getPingTime(), diagPongFrame.getServerId());
                }
            } break;
            default: {
                // Types without a case, including any new enum value, are logged with the whole
                // frame and ignored.
                LOGGER.warn("Unhandled frame type seen:{}", frame);
            }
        }
    }

    /**
     * Invoked for every text message read from the websocket; the message is handled asynchronously
     *
     * @param message Message just read from the websocket
     */
    @Override
    public void onMessage(String message) {
        // Wrap onMessage in a task and send to exec pool for async processing
        Runnable task = new Runnable() {
            @Override
            public void run() {
                onMessageAsync(message);
            }
        };
        // The task is only queued here. An executor must already exist from start or
        // setThreadCounts, otherwise the container's thread gets this RuntimeException. Since
        // submit returns a Future that is discarded, an exception thrown by the task is kept in
        // that Future rather than logged.
        if (execSvc != null) {
            execSvc.submit(task);
        } else {
            throw new RuntimeException("onMessage called without calling start");
        }
    }

    public void setHandlerContext(HandlerContext handlerContext) {
        this.handlerContext = handlerContext;
    }

    /**
     * Each call builds a fresh executor and assigns it to execSvc. Idle threads above coreSize end
     * after one second, and queued tasks wait in an unbounded LinkedBlockingDeque.
     */
    public void setThreadCounts(int coreSize, int maxSize) {
        LOGGER.info("Thread counts : core = {}, max = {}", coreSize, maxSize);
        this.corePoolSize = coreSize;
        this.maxPoolSize = maxSize;
        execSvc =
                new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, 1,
                        TimeUnit.SECONDS, new LinkedBlockingDeque());
    }

    public void start() {
        if (execSvc == null) {
            // Falls back to ten fixed threads only when setThreadCounts has not already supplied
            // an executor.
            execSvc = Executors.newFixedThreadPool(10);
        }
    }

    public void stop() {
        if (execSvc != null) {
            // shutdownNow interrupts running dispatch tasks and drops frames still queued. Later
            // onMessage calls then hit a shut-down executor, whose submit rejects them.
            execSvc.shutdownNow();
        }
    }
}
