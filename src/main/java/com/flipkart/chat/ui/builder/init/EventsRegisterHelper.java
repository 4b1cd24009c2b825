/*
 * Registers chat event classes and chat input classes with the serializer returned by
 * CommManager.getSerializer(). All of the work happens inside the constructor. Creating an
 * instance fetches the serializer once and makes one registerEvent call per event class. It then
 * makes one registerInput call per input class, in the order written. Nothing is stored on the
 * instance, so these registrations exist only after some code has constructed this helper, and any
 * code that depends on them has to construct it first.
 */
package com.flipkart.chat.ui.builder.init;

import com.flipkart.chat.connection.CommSerializer;
import com.flipkart.chat.events.AckReceivedEvent;
import com.flipkart.chat.events.ConnectionEvent;
import com.flipkart.chat.events.ErrorEvent;
import com.flipkart.chat.events.LocalCommEvent;
import com.flipkart.chat.events.ReachabilityEvent;
import com.flipkart.chat.manager.CommManager;
import com.flipkart.chat.ui.builder.connection.processor.outgoing.MessagesFetchRequestEvent;
import com.flipkart.chat.ui.builder.event.AckResetIndexEvent;
import com.flipkart.chat.ui.builder.event.AckSendEvent;
import com.flipkart.chat.ui.builder.event.AddedToQueueEvent;
import com.flipkart.chat.ui.builder.event.ApiCallEvent;
import com.flipkart.chat.ui.builder.event.CXConversationContextUpdateRequestEvent;
import com.flipkart.chat.ui.builder.event.ChatFeedbackRequestEvent;
import com.flipkart.chat.ui.builder.event.ChatFeedbackResponseEvent;
import com.flipkart.chat.ui.builder.event.ConversationBlockRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationCreateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationEvent;
import com.flipkart.chat.ui.builder.event.ConversationFetchResponseEvent;
import com.flipkart.chat.ui.builder.event.ConversationInviteRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationInvitedEvent;
import com.flipkart.chat.ui.builder.event.ConversationJoinRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationJoinedEvent;
import com.flipkart.chat.ui.builder.event.ConversationJoinedOtherEvent;
import com.flipkart.chat.ui.builder.event.ConversationKickRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationKickedEvent;
import com.flipkart.chat.ui.builder.event.ConversationLeaveRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationLeftEvent;
import com.flipkart.chat.ui.builder.event.ConversationLeftOthersEvent;
import com.flipkart.chat.ui.builder.event.ConversationMetaUpdateRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationMetadataEditResponseEvent;
import com.flipkart.chat.ui.builder.event.ConversationMuteUnMuteRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationNotCreatedEvent;
import com.flipkart.chat.ui.builder.event.ConversationReadReceiptEvent;
import com.flipkart.chat.ui.builder.event.ConversationReopenRequestEvent;
import com.flipkart.chat.ui.builder.event.ConversationUpdateEvent;
import com.flipkart.chat.ui.builder.event.ConversationsFetchRequestEvent;
import com.flipkart.chat.ui.builder.event.CountAssignedEvent;
import com.flipkart.chat.ui.builder.event.FeedbackRequestUpdateEvent;
import com.flipkart.chat.ui.builder.event.FeedbackResponseSendEvent;
import com.flipkart.chat.ui.builder.event.InputAckedEvent;
import com.flipkart.chat.ui.builder.event.InputEvent;
import com.flipkart.chat.ui.builder.event.InputNotSentEvent;
import com.flipkart.chat.ui.builder.event.InputSentEvent;
import com.flipkart.chat.ui.builder.event.MessageSummaryEvent;
import com.flipkart.chat.ui.builder.event.QuickRepliesEvent;
import com.flipkart.chat.ui.builder.event.RemovedFromQueueEvent;
import com.flipkart.chat.ui.builder.event.ReportAbuseSendEvent;
import com.flipkart.chat.ui.builder.event.ServerTimeReceivedEvent;
import com.flipkart.chat.ui.builder.event.UndecodedInput;
import com.flipkart.chat.ui.builder.sync.BlockedContactResponseEvent;
import com.flipkart.chat.ui.builder.sync.BlockedContactSyncEvent;
import com.flipkart.chat.ui.builder.sync.ContactSyncAckEvent;
import com.flipkart.chat.ui.builder.sync.ContactSyncEvent;
import com.flipkart.chat.ui.builder.sync.ContactsUploadResponseEvent;
import com.flipkart.chat.ui.builder.sync.GetFriendsEvent;
import com.flipkart.chat.ui.builder.ui.input.ChatWidgetCarouselInput;
import com.flipkart.chat.ui.builder.ui.input.ChatWidgetInput;
import com.flipkart.chat.ui.builder.ui.input.ImageInput;
import com.flipkart.chat.ui.builder.ui.input.LogInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedListInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedListResponseInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedMessageInput;
import com.flipkart.chat.ui.builder.ui.input.OptionedResponseInput;
import com.flipkart.chat.ui.builder.ui.input.StringInput;

/**
 * The class holds no fields and has no methods besides its constructor. Its only effect is what
 * that constructor does to the serializer, so the created object itself can be discarded once
 * construction returns.
 */
public class EventsRegisterHelper
{
    /**
     * Every call below runs each time an instance is created. Nothing here prevents a second
     * construction, so what repeated registration of the same class does is decided by
     * CommSerializer, not by this code.
     */
    public EventsRegisterHelper()
    {
        // The serializer is looked up a single time and then reused for every registration. All
        // calls therefore land on the one object that CommManager.getSerializer() returned at this
        // moment.
        CommSerializer commSerializer = CommManager.getSerializer();

        // Event classes are registered first. They come from the core chat events package, the ui
        // builder event package, the outgoing connection processor package and the sync package,
        // so imports from all four must be kept. A newly written event class becomes known to the
        // serializer through this helper only if a registerEvent line for it is added to this
        // list.
        commSerializer.registerEvent(AckReceivedEvent.class);
        commSerializer.registerEvent(AckResetIndexEvent.class);
        commSerializer.registerEvent(AckSendEvent.class);
        commSerializer.registerEvent(AddedToQueueEvent.class);
        commSerializer.registerEvent(ConnectionEvent.class);
        commSerializer.registerEvent(ConversationBlockRequestEvent.class);
        commSerializer.registerEvent(ConversationCreateRequestEvent.class);
        commSerializer.registerEvent(FeedbackResponseSendEvent.class);
        commSerializer.registerEvent(ReportAbuseSendEvent.class);
        commSerializer.registerEvent(ConversationEvent.class);
        commSerializer.registerEvent(ConversationInviteRequestEvent.class);
        commSerializer.registerEvent(ConversationInvitedEvent.class);
        commSerializer.registerEvent(ConversationJoinRequestEvent.class);
        commSerializer.registerEvent(ConversationJoinedEvent.class);
        commSerializer.registerEvent(ConversationJoinedOtherEvent.class);

        // The event list continues through the end of this block. Contact sync classes,
        // blocked-contact sync classes, feedback request and response classes and quick replies
        // all go through registerEvent, not registerInput. Whichever of the two methods a class is
        // passed to decides which kind the serializer records it as, so a class added here must go
        // to the matching method.
        commSerializer.registerEvent(ConversationKickRequestEvent.class);
        commSerializer.registerEvent(ConversationKickedEvent.class);
        commSerializer.registerEvent(ConversationLeaveRequestEvent.class);
        commSerializer.registerEvent(ConversationLeftEvent.class);
        commSerializer.registerEvent(ConversationLeftOthersEvent.class);
        commSerializer.registerEvent(ConversationMetaUpdateRequestEvent.class);
        commSerializer.registerEvent(ConversationMuteUnMuteRequestEvent.class);
        commSerializer.registerEvent(ConversationUpdateEvent.class);
        commSerializer.registerEvent(ErrorEvent.class);
        commSerializer.registerEvent(InputAckedEvent.class);
        commSerializer.registerEvent(InputEvent.class);
        commSerializer.registerEvent(InputSentEvent.class);
        commSerializer.registerEvent(LocalCommEvent.class);
        commSerializer.registerEvent(ReachabilityEvent.class);
        commSerializer.registerEvent(RemovedFromQueueEvent.class);
        commSerializer.registerEvent(MessagesFetchRequestEvent.class);
        commSerializer.registerEvent(ApiCallEvent.class);
        commSerializer.registerEvent(ConversationFetchResponseEvent.class);
        commSerializer.registerEvent(ConversationMetadataEditResponseEvent.class);
        commSerializer.registerEvent(ConversationReadReceiptEvent.class);
        commSerializer.registerEvent(ConversationsFetchRequestEvent.class);
        commSerializer.registerEvent(CountAssignedEvent.class);
        commSerializer.registerEvent(MessageSummaryEvent.class);
        commSerializer.registerEvent(ServerTimeReceivedEvent.class);
        commSerializer.registerEvent(BlockedContactResponseEvent.class);
        commSerializer.registerEvent(BlockedContactSyncEvent.class);
        commSerializer.registerEvent(ContactSyncAckEvent.class);
        commSerializer.registerEvent(ContactSyncEvent.class);
        commSerializer.registerEvent(ContactsUploadResponseEvent.class);
        commSerializer.registerEvent(GetFriendsEvent.class);
        commSerializer.registerEvent(CXConversationContextUpdateRequestEvent.class);
        commSerializer.registerEvent(InputNotSentEvent.class);
        commSerializer.registerEvent(ConversationNotCreatedEvent.class);
        commSerializer.registerEvent(FeedbackRequestUpdateEvent.class);
        commSerializer.registerEvent(ConversationReopenRequestEvent.class);
        commSerializer.registerEvent(QuickRepliesEvent.class);
        commSerializer.registerEvent(ChatFeedbackRequestEvent.class);
        commSerializer.registerEvent(ChatFeedbackResponseEvent.class);

        // UndecodedInput is imported from the ui builder event package rather than the ui input
        // package. It is still registered through registerInput, and it is registered before the
        // other input classes.
        commSerializer.registerInput(UndecodedInput.class);

        // The remaining input classes all come from the ui input package: ImageInput, LogInput,
        // StringInput, the four Optioned classes and the two ChatWidget classes. As with events, a
        // new input class is registered by this helper only once it has its own registerInput line
        // here.
        commSerializer.registerInput(ImageInput.class);
        commSerializer.registerInput(LogInput.class);
        commSerializer.registerInput(StringInput.class);
        commSerializer.registerInput(OptionedListInput.class);
        commSerializer.registerInput(OptionedListResponseInput.class);
        commSerializer.registerInput(OptionedMessageInput.class);
        commSerializer.registerInput(OptionedResponseInput.class);
        commSerializer.registerInput(ChatWidgetInput.class);
        commSerializer.registerInput(ChatWidgetCarouselInput.class);
    }
}
