/*
 * Decodes a received chat message frame into an InputEvent whose payload is an Input. User
 * messages first go through an optional JSON rewrite for product shares and are then read by
 * CommManager's serializer. Event messages are read by a Gson built with a runtime type adapter
 * that picks an EventMessage subclass from the type field; they are then mapped to system inputs
 * such as conversation started or participant left. A body that cannot be decoded becomes an
 * UndecodedInput holding its text, so a bad body still yields an event. The frame is acknowledged
 * after decoding.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import android.text.TextUtils;

import com.flipkart.argos.wire.events.ChatEndedEventMessage;
import com.flipkart.argos.wire.events.ChatNameChangedEventMessage;
import com.flipkart.argos.wire.events.CustomerChatStartedEventMessage;
import com.flipkart.argos.wire.events.EventMessage;
import com.flipkart.argos.wire.events.MulticastChatStartedEventMessage;
import com.flipkart.argos.wire.events.SellerChatStartedEventMessage;
import com.flipkart.argos.wire.events.UnicastChatStartedEventMessage;
import com.flipkart.argos.wire.events.VisitorKickedEventMessage;
import com.flipkart.argos.wire.events.VisitorLeftEventMessage;
import com.flipkart.argos.wire.events.VisitorsAddedEventMessage;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.toolbox.RuntimeTypeAdapterFactory;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.ServerSystemInput;
import com.flipkart.chat.ui.builder.event.UndecodedInput;
import com.flipkart.chat.ui.builder.event.system.ConversationEndedInput;
import com.flipkart.chat.ui.builder.event.system.ConversationNameChangedInput;
import com.flipkart.chat.ui.builder.event.system.ConversationStartedInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantLeftInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantsJoinedInput;
import com.flipkart.chat.ui.builder.event.system.ParticipantsKickedInput;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.enums.MessageType;
import com.flipkart.uag.chat.model.frame.ChatMessageFrame;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Processor for {@link ChatMessageFrame}
 */
public class InputEventProcessor extends EventProcessor<FastLaneConnection, ChatMessageFrame, InputEvent> {
    /**
     * Name of the JSON field whose value selects the EventMessage subclass, for example left or
     * kicked.
     */
    private static final String TYPE = "type";
    /**
     * Built on first use by getGson and reused by every later call.
     */
    private static Gson gson;

    /**
     * Creates an UndecodedInput with the encoded string.
     */
    private static Input createErrorInput(String encoded) {
        // Keeps the raw text so that an unreadable body is still passed on as an input instead of
        // being dropped.
        return new UndecodedInput(encoded);
    }

    /**
     * Creates an InputEvent for the specified parameters
     */
    public static InputEvent createEvent(String messageId, String chatId, String authorId,
                                         String body, long timestamp, MessageType messageType, String correlationId,
                                         ChatType chatType) {
        // This local variable shadows the static field, so the EVENT branch below uses the Gson
        // returned here.
        Gson gson = getGson();
        InputEvent event = null;

        try {
            if (messageType == MessageType.USER) {

                Input input;
                try {
                    // Product-share bodies are rewritten first; all other bodies pass through
                    // unchanged.
                    String processedBody = processMessageBeforeDeserializationIfRequired(body);
                    try {
                        input = CommManager.getSerializer().deserialize(processedBody, Input.class);
                        // A deserialized input that reports itself invalid is handled like a
                        // decoding failure and keeps the rewritten text.
                        if (!input.isValid()) {
                            input = createErrorInput(processedBody);
                        }
                    } catch (Exception e) {
                        // Any deserialization exception also falls back to an UndecodedInput of
                        // the rewritten text.
                        input = createErrorInput(processedBody);
                    }
                } catch (Exception e) {
                    // If the rewrite step itself throws, the original unmodified body is kept.
                    input = createErrorInput(body);
                }

                // User messages carry the author id, while system events below pass null for it.
                event = new InputEvent(null, authorId, chatId, messageId, null, input, timestamp, chatType);

            } else if (messageType == MessageType.EVENT) {
                Input input;
                try {
                    // The runtime adapter reads the type field, so a body whose type is left
                    // becomes a VisitorLeftEventMessage. Any parse failure falls back to an
                    // UndecodedInput of the body.
                    EventMessage eventMessage = gson.fromJson(body, EventMessage.class);
                    input = eventMessageToSystemInput(eventMessage, chatType);
                } catch (Exception e) {
                    input = createErrorInput(body);
                }
                event = new InputEvent(null, null, chatId, messageId, null, input, timestamp, chatType);
            }

            // A message type other than USER or EVENT leaves event null, so null is returned; the
            // outer catch also turns any failure in this block into a null result.
            if (!TextUtils.isEmpty(correlationId)) {
                event.setRelatedTo(correlationId);
            }

        } catch (Exception e) {
        }
        return event;
    }

    /**
     * Maps each known EventMessage subclass to its system input; an unrecognised subclass or a
     * null message gives null.
     */
    private static ServerSystemInput eventMessageToSystemInput(EventMessage eventMessage, ChatType chatType) {
        ServerSystemInput input = null;
        if (eventMessage instanceof ChatEndedEventMessage) {
            ChatEndedEventMessage eventedEnded = (ChatEndedEventMessage) eventMessage;
            input = new ConversationEndedInput();
        } else if (eventMessage instanceof ChatNameChangedEventMessage) {
            ChatNameChangedEventMessage nameChangedEvent = (ChatNameChangedEventMessage) eventMessage;
            input = new ConversationNameChangedInput(nameChangedEvent.getRequestingVisitorId(), nameChangedEvent.getChatName());
        } else if (eventMessage instanceof MulticastChatStartedEventMessage) {
            MulticastChatStartedEventMessage mcStartedEvent = (MulticastChatStartedEventMessage) eventMessage;
            input = new ConversationStartedInput(mcStartedEvent.getRequestingVisitorId(), mcStartedEvent.getVisitorIds(), chatType);
        } else if (eventMessage instanceof UnicastChatStartedEventMessage) {
            UnicastChatStartedEventMessage mcStartedEvent = (UnicastChatStartedEventMessage) eventMessage;
            // Unicast and seller starts list the single target visitor as the participants,
            // wrapped in a mutable ArrayList.
            input = new ConversationStartedInput(mcStartedEvent.getRequestingVisitorId(), new ArrayList<String>(Arrays.asList(mcStartedEvent.getTargetVisitorId())), chatType);
        } else if (eventMessage instanceof SellerChatStartedEventMessage) {
            SellerChatStartedEventMessage mcStartedEvent = (SellerChatStartedEventMessage) eventMessage;
            input = new ConversationStartedInput(mcStartedEvent.getRequestingVisitorId(), new ArrayList<String>(Arrays.asList(mcStartedEvent.getTargetVisitorId())), chatType);
        } else if (eventMessage instanceof CustomerChatStartedEventMessage) {
            CustomerChatStartedEventMessage mcStartedEvent = (CustomerChatStartedEventMessage) eventMessage;
            // Customer-support starts list only the requesting visitor as a participant.
            input = new ConversationStartedInput(mcStartedEvent.getRequestingVisitorId(), new ArrayList<String>(Arrays.asList(mcStartedEvent.getRequestingVisitorId())), chatType);
        } else if (eventMessage instanceof VisitorsAddedEventMessage) {
            VisitorsAddedEventMessage eventMessageTyped = (VisitorsAddedEventMessage) eventMessage;
            input = new ParticipantsJoinedInput(eventMessageTyped.getRequestingVisitorId(), eventMessageTyped.getVisitorIds());
        } else if (eventMessage instanceof VisitorKickedEventMessage) {
            VisitorKickedEventMessage eventMessageTyped = (VisitorKickedEventMessage) eventMessage;
            input = new ParticipantsKickedInput(eventMessageTyped.getRequestingVisitorId(), eventMessageTyped.getVisitorIds());
        } else if (eventMessage instanceof VisitorLeftEventMessage) {
            VisitorLeftEventMessage eventMessageTyped = (VisitorLeftEventMessage) eventMessage;
            input = new ParticipantLeftInput(eventMessageTyped.getVisitorId());
        }
        return input;
    }

    /**
     * Built on the first call and then cached in the static field. The registrations below pair
     * each type label with its subclass, such as ended with ChatEndedEventMessage.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            RuntimeTypeAdapterFactory<EventMessage> runtimeTypeAdapterFactory =
                    RuntimeTypeAdapterFactory.of(EventMessage.class, TYPE);
            runtimeTypeAdapterFactory.registerSubtype(ChatEndedEventMessage.class, "ended");
            runtimeTypeAdapterFactory.registerSubtype(ChatNameChangedEventMessage.class, "name-changed");
            runtimeTypeAdapterFactory.registerSubtype(MulticastChatStartedEventMessage.class, "mc-started");
            runtimeTypeAdapterFactory.registerSubtype(UnicastChatStartedEventMessage.class, "uc-started");
            runtimeTypeAdapterFactory.registerSubtype(SellerChatStartedEventMessage.class, "seller-chat-started");
            runtimeTypeAdapterFactory.registerSubtype(CustomerChatStartedEventMessage.class, "cs-chat-started");
            runtimeTypeAdapterFactory.registerSubtype(VisitorsAddedEventMessage.class, "added");
            runtimeTypeAdapterFactory.registerSubtype(VisitorKickedEventMessage.class, "kicked");
            runtimeTypeAdapterFactory.registerSubtype(VisitorLeftEventMessage.class, "left");
            gsonBuilder.registerTypeAdapterFactory(runtimeTypeAdapterFactory);
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * Only bodies that contain the text productshare anywhere are parsed. The product's pricing
     * object is given a type of ListingPriceValue when it has none, is created with that type when
     * it is missing, and has plusPriceInfo removed. For example, shareableProductValue with
     * pricing {amount:5} becomes pricing {amount:5, type:ListingPriceValue}. A parse error returns
     * the text unchanged.
     */
    private static String processMessageBeforeDeserializationIfRequired(String jsonText) {
        String finalJsonText;
        if (jsonText != null && jsonText.contains("productshare")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonText);
                JSONObject shareableProductValue;
                if (jsonObject.has("shareableProductValue")) {
                    shareableProductValue = jsonObject.optJSONObject("shareableProductValue");
                    if (shareableProductValue != null) {
                        if (shareableProductValue.has("pricing")) {
                            JSONObject pricing = shareableProductValue.optJSONObject("pricing");
                            if (pricing != null && !pricing.has("type")) {
                                pricing.put("type", "ListingPriceValue");
                            }
                            if (pricing != null && pricing.has("plusPriceInfo")) {
                                // With org.json, putting a null value removes the key.
                                pricing.put("plusPriceInfo", null);
                            }
                        } else {
                            JSONObject pricing = new JSONObject();
                            pricing.put("type", "ListingPriceValue");
                            shareableProductValue.put("pricing", pricing);
                        }
                    }
                }
                // The object is serialized again even when no field was changed.
                finalJsonText = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                finalJsonText = jsonText;
            }
        } else {
            finalJsonText = jsonText;
        }
        return finalJsonText;
    }


    @Override
    public InputEvent process(final FastLaneConnection component, final ChatMessageFrame incoming) {
        InputEvent inputEvent;

        String chatId = incoming.getChatId();
        String authorId = incoming.getRequestingVisitorId();
        // The body bytes are decoded with the platform default charset.
        String body = new String(incoming.getBody());
        long timeStamp = incoming.getTimeStamp();
        MessageType messageType = incoming.getMessageType();
        UUID correlationId = incoming.getCorrelationId();
        // A null correlation id is passed as null, which createEvent treats as having no related
        // request.
        inputEvent = createEvent(incoming.getMessageId().toString(), chatId, authorId, body, timeStamp, messageType,
                correlationId != null ? correlationId.toString() : null, incoming.getChatType());
        // The frame is acknowledged after decoding, even when createEvent returned null.
        component.ackIncoming();
        return inputEvent;
    }
}
