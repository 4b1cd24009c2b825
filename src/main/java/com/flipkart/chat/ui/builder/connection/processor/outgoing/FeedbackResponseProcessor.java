/*
 * Sends a user's rating, tags and comment for a chat as a chat preference update.
 * constructMapResponse nests these values into FeedbackData, a BUYER SenderInfo and a
 * FeedbackResponseMeta carrying the chat id. It wraps them in a FeedbackResponse marked RESPONDED,
 * serializes that with sGson and stores the JSON under the FEEDBACK key. process passes the map
 * with the chat id and receiver type to updateChatPrefs and returns that call's request id.
 */
package com.flipkart.chat.ui.builder.connection.processor.outgoing;

import com.flipkart.chat.components.FeedbackStatus;
import com.flipkart.chat.response.ChatMetaPrefResponse;
import com.flipkart.chat.response.FeedbackData;
import com.flipkart.chat.response.FeedbackResponse;
import com.flipkart.chat.response.FeedbackResponseMeta;
import com.flipkart.chat.response.SenderInfo;
import com.flipkart.chat.ui.builder.components.EventProcessor;
import com.flipkart.chat.ui.builder.connection.FastLaneConnection;
import com.flipkart.chat.ui.builder.event.FeedbackResponseSendEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback Tags Event Processor
 */

public class FeedbackResponseProcessor extends EventProcessor<FastLaneConnection, FeedbackResponseSendEvent, String> {


    private Map<String, String> constructMapResponse(FeedbackResponseSendEvent event) {

        FeedbackData feedbackData = new FeedbackData();
        // getRating() must be non-null; a missing rating throws NullPointerException here, before
        // anything is sent.
        feedbackData.setRating(event.getRating().getCode());
        feedbackData.setTags(event.getResponseList());
        feedbackData.setComment(event.getComment());

        SenderInfo senderInfo = new SenderInfo();
        // The sender type is always BUYER, whatever the event holds.
        senderInfo.setType("BUYER");
        senderInfo.setVisitorId(event.getVisitorId());

        FeedbackResponseMeta feedbackResponseMeta = new FeedbackResponseMeta();
        feedbackResponseMeta.setChatId(event.getChatId());
        feedbackResponseMeta.setFeedback(feedbackData);
        feedbackResponseMeta.setSender(senderInfo);

        FeedbackResponse feedbackResponse = new FeedbackResponse();
        // The status is set to RESPONDED on every call, since this path only runs when a response
        // is being sent.
        feedbackResponse.setFeedbackStatus(FeedbackStatus.RESPONDED);
        feedbackResponse.setFeedbackResponseMeta(feedbackResponseMeta);

        ChatMetaPrefResponse chatMetaPrefResponse = new ChatMetaPrefResponse();
        chatMetaPrefResponse.setFeedbackResponse(sGson.toJson(feedbackResponse));

        Map<String, String> responsePrefs = new HashMap<String, String>();

        // This JSON string, keyed FEEDBACK, is what updateChatPrefs receives.
        // FeedbackRequestUpdateProcessor writes the same key with a null value when the status is
        // NONE.
        responsePrefs.put("FEEDBACK", sGson.toJson(feedbackResponse));

        return responsePrefs;
    }

    @Override
    public String process(FastLaneConnection connection, FeedbackResponseSendEvent event) throws Exception {

        String chatId = event.getChatId();
        ChatType chatType = event.getReceiverType();
        return connection.getClient().getActions().updateChatPrefs(chatId, chatType, constructMapResponse(event));
    }
}
