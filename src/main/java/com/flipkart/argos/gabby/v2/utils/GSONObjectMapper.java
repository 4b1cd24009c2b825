/*
 * Converts chat frames to and from JSON text with one shared Gson. Writing serialises the frame's
 * runtime class. Reading first parses the text into a JSON tree, takes the "type" member as a
 * FrameType, looks up the frame class registered for it in FRAMES, and binds the same tree to that
 * class, so the text is parsed only once.
 */
package com.flipkart.argos.gabby.v2.utils;

import com.flipkart.uag.chat.model.Exclude;
import com.flipkart.uag.chat.model.enums.FrameType;
import com.flipkart.uag.chat.model.frame.*;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.EnumMap;
import java.util.Map;

/**
 * JSON text of the websocket frames. Fields marked {@link Exclude} stay out of the text; the
 * "type" member of a frame picks the frame class it is read back into.
 */
public class GSONObjectMapper {

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // No class is skipped as a whole; only annotated fields are.
            return false;
        }
    }).create();

    /**
     * An EnumMap keyed by FrameType. A new frame class needs a put here, or frames of its type
     * come back as plain BaseFrame.
     */
    private static final Map<FrameType, Class<? extends BaseFrame>> FRAMES = new EnumMap<>(FrameType.class);

    static {
        FRAMES.put(FrameType.ACK, AckFrame.class);
        FRAMES.put(FrameType.CHAT_BLOCK, BlockFrame.class);
        FRAMES.put(FrameType.BLOCKED_VISITOR_FETCH, BlockedVisitorsFetchFrame.class);
        FRAMES.put(FrameType.BLOCKED_VISITOR_RESPONSE, BlockedVisitorsFrame.class);
        FRAMES.put(FrameType.CHAT_ACTION, ChatActionFrame.class);
        FRAMES.put(FrameType.CHAT_FEEDBACK, ChatFeedbackFrame.class);
        FRAMES.put(FrameType.CHAT_FETCH, ChatFetchFrame.class);
        FRAMES.put(FrameType.CHAT_MESSAGE, ChatMessageFrame.class);
        FRAMES.put(FrameType.CHAT_META_CHANGE, ChatMetaChangeFrame.class);
        FRAMES.put(FrameType.CHAT_META, ChatMetaFrame.class);
        FRAMES.put(FrameType.CHAT_MUTE, ChatMuteFrame.class);
        FRAMES.put(FrameType.CHAT_PREFS_UPDATE, ChatPrefsUpdateFrame.class);
        FRAMES.put(FrameType.CHAT_START, ChatStartFrame.class);
        FRAMES.put(FrameType.COUNT, CountFrame.class);
        FRAMES.put(FrameType.DIAG_PING, DiagPingFrame.class);
        FRAMES.put(FrameType.DIAG_PONG, DiagPongFrame.class);
        FRAMES.put(FrameType.INPUT_STATUS_CHANGE, InputStatusChangeFrame.class);
        FRAMES.put(FrameType.LATEST_CHAT_MESSAGE, LatestChatMessageFrame.class);
        FRAMES.put(FrameType.MESSAGE, MessageFrame.class);
        FRAMES.put(FrameType.STATUS, MessageStatusFrame.class);
        FRAMES.put(FrameType.MESSAGE_SUMMARY, MessageSummaryFrame.class);
        FRAMES.put(FrameType.QUICK_REPLY, QuickReplyFrame.class);
        FRAMES.put(FrameType.SERVER_TIME, ServerTimeFrame.class);
        FRAMES.put(FrameType.SYNC, SyncFrame.class);
        FRAMES.put(FrameType.TYPING, TypingFrame.class);
        FRAMES.put(FrameType.VISITOR_ACTION, VisitorActionFrame.class);
    }

    public static String getText(BaseFrame frame) {
        // Gson uses the object's runtime class, so the fields of the concrete frame subclass are
        // written, not only those of BaseFrame.
        return GSON.toJson(frame);
    }

    /**
     * Null for text that is not a JSON object; a frame of a type without its own class (such as
     * CLOSING_CONNECTION) is read as a plain BaseFrame.
     */
    public static BaseFrame getFrame(String text) {
        // Malformed text makes Gson throw a JsonSyntaxException here rather than return null.
        JsonElement element = JsonParser.parseString(text);
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        // A type name that matches no FrameType constant reads as null under Gson's enum handling.
        // Like a missing type member, that leads to BaseFrame.
        FrameType type = object.has("type") ? GSON.fromJson(object.get("type"), FrameType.class) : null;
        Class<? extends BaseFrame> frameClass = type == null ? null : FRAMES.get(type);
        return GSON.fromJson(object, frameClass != null ? frameClass : BaseFrame.class);
    }
}
