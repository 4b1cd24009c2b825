/*
 * Converts a chat metadata frame into a ConversationUpdateEvent that describes one conversation:
 * its members, display name, open state, timestamps, type, feedback status, context and image.
 * When the frame has a correlation id, it is resolved to the client's request id and then dropped
 * from the connection's pending map. Participants become MemberData entries, customer-support
 * chats take their name from the JSON context in chat meta, and feedback status is parsed out of
 * the chat preferences. The event is built, and the frame acknowledged, only when the frame has a
 * chat type.
 */
package com.flipkart.chat.ui.builder.connection.processor.incoming;

import android.text.TextUtils;

import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.components.ParticipantStatus;
import com.flipkart.chat.model.MemberData;
import com.flipkart.chat.response.ChatMetaPrefResponse;
import com.flipkart.chat.response.FeedbackResponse;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.ConversationUpdateEvent;
import com.flipkart.chat.ui.builder.model.ChatContext;
import com.flipkart.chat.ui.builder.util.ConversationUtils;
import com.flipkart.uag.chat.model.Participant;
import com.flipkart.uag.chat.model.enums.ChatState;
import com.flipkart.uag.chat.model.enums.ChatType;
import com.flipkart.uag.chat.model.frame.ChatMetaFrame;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Processor for {@link ChatMetaFrame}
 */
public class ChatMetaProcessor extends EventProcessor<FastLaneConnection, ChatMetaFrame, ConversationUpdateEvent> {

    /**
     * Creates and returns a name for the conversation determined by the context received in the chat meta frame JSON
     *
     * @param context The JSON representation of the context received
     * @return A "readable" name for the conversation
     */
    private String getConversationName(final String context) {
        String name = "";
        if (!TextUtils.isEmpty(context)) {
            // sGson parses the context JSON; an empty or null context skips parsing and gives an
            // empty name.
            ChatContext chatContext = sGson.fromJson(context, ChatContext.class);
            // For example, a context with type order and id 42 gives the name Order 42; any other
            // type uses the context's display name as it is.
            if ("order".equals(chatContext.getType())) {
                name = "Order " + chatContext.getId();
            } else {
                name = chatContext.getDisplayName();
            }
        }
        return name;
    }

    /**
     * Extracts the {@link FeedbackStatus} enumeration value from the chat preferences
     *
     * @param chatPrefs the preferences list from the chat meta frame
     * @return the {@link FeedbackStatus} extracted
     */
    private FeedbackStatus getFeedbackStatus(final Map<String, String> chatPrefs) {
        FeedbackStatus feedbackStatus = FeedbackStatus.NONE;
        // The preference map is turned into a JSON tree and read as a ChatMetaPrefResponse; its
        // feedback response field is then parsed a second time into a FeedbackResponse.
        JsonElement jsonObject = sGson.toJsonTree(chatPrefs);
        ChatMetaPrefResponse chatMetaPrefResponse = sGson.fromJson(jsonObject, ChatMetaPrefResponse.class);
        // NONE is returned when the feedback field is missing or when parsing it gives null.
        if (chatMetaPrefResponse.getFeedbackResponse() != null) {
            FeedbackResponse feedbackResponse = sGson.fromJson(chatMetaPrefResponse.getFeedbackResponse(), FeedbackResponse.class);
            if (feedbackResponse != null) {
                feedbackStatus = feedbackResponse.getFeedbackStatus();
            }
        }
        return feedbackStatus;
    }

    /**
     * Converts the {@link Participant} list into a {@link MemberData} list
     *
     * @param participantList The participant list
     * @param adminId         admin visitor id
     * @return The converted members list
     */
    private List<MemberData> participantsToMembers(final List<Participant> participantList, String adminId) {
        List<MemberData> members = new ArrayList<MemberData>();

        // The output keeps the input order, with one MemberData per participant.
        for (Participant participant : participantList) {
            MemberData memberData = new MemberData();
            // An empty or null display name leaves the member name unset.
            if (!TextUtils.isEmpty(participant.getDisplayName())) {
                memberData.setName(participant.getDisplayName());
            }
            memberData.setPhoneNumber(participant.getPhoneNumber());
            // The admin flag is set only on the participant whose visitor id equals a non-null
            // adminId.
            if (adminId != null && adminId.equals(participant.getVisitorId())) {
                memberData.setIsAdmin(true);
            }
            memberData.setVisitorId(participant.getVisitorId());
            memberData.setInputDisabled(participant.isInputDisabled());
            memberData.setPhotoUri(participant.getImageUrl());

            // Any state other than the five mapped here falls to default and leaves the
            // participant status unset.
            switch (participant.getState()) {
                case ACCEPTED:
                    memberData.setParticipantStatus(ParticipantStatus.ACCEPTED);
                    break;
                case INACTIVE:
                    memberData.setParticipantStatus(ParticipantStatus.INACTIVE);
                    break;
                case LEFT:
                    memberData.setParticipantStatus(ParticipantStatus.LEFT);
                    break;

                case MUTED:
                    memberData.setParticipantStatus(ParticipantStatus.MUTED);
                    break;

                case BLOCKED:
                    memberData.setParticipantStatus(ParticipantStatus.BLOCKED);
                    break;
                default:

            }
            members.add(memberData);
        }

        return members;
    }

    @Override
    public ConversationUpdateEvent process(final FastLaneConnection component, final ChatMetaFrame incoming) {
        // The pending request id is read and removed first so the event can report which client
        // request it answers; it stays null for frames that carry no correlation id.
        Integer correlationId = null;
        UUID correlationUuid = incoming.getCorrelationId();
        if (correlationUuid != null) {
            String correlationIdString = incoming.getCorrelationId().toString();
            correlationId = component.getRequestId(correlationIdString);
            component.removeRequestId(correlationIdString);
        }
        ConversationUpdateEvent conversationUpdateEvent = null;
        ChatState chatState = incoming.getChatState();
        // Every state except ENDED, including a null state, counts as open.
        boolean isConversationOpen = chatState != ChatState.ENDED;
        String admin = null;
        // admin is null here, so this call marks no member as admin.
        List<MemberData> members = participantsToMembers(incoming.getParticipants(), admin);
        long created = incoming.getCreatedAt();
        String displayName;
        // A null chat type fails this check and takes the frame's own display name.
        if (incoming.getChatType() == ChatType.CUSTOMER_SUPPORT) {
            String context = incoming.getChatMeta().get("context");
            displayName = getConversationName(context);
        } else {
            displayName = incoming.getDisplayName();
        }
        // Without a chat type no event is created and the frame is not acknowledged, so null is
        // returned.
        if (incoming.getChatType() != null) {
            conversationUpdateEvent = new ConversationUpdateEvent(correlationId, incoming.getChatId(), members,
                    displayName, isConversationOpen, created, incoming.getModifiedAt(), incoming.getChatType(),
                    getFeedbackStatus(incoming.getChatPrefs()), incoming.getContextId(), incoming.getChatMeta().get("context"),
                    ConversationUtils.getChatStateFromWireChatState(incoming.getChatState()), incoming.getImageUrl());
            if (incoming.getCorrelationId() != null) {
                conversationUpdateEvent.setRelatedTo(incoming.getCorrelationId().toString());
            }
            component.ackIncoming();
        }
        return conversationUpdateEvent;
    }
}
