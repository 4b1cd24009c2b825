/*
 * Collects a feedback reply for a chat: the visitor id, a FeedbackRating, a list of selected
 * responses, a free-text comment and the receiver type. Every field except receiverType has a
 * setter, so the event can be filled in or adjusted after construction.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.components.FeedbackRating;
import com.flipkart.chat.events.CommEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;

public class FeedbackResponseSendEvent extends CommEvent {

    private String chatId;
    private String visitorId;
    private FeedbackRating rating;
    /**
     * An ArrayList kept by reference: getResponseList returns the same list and setResponseList
     * swaps it in without a copy, so edits through either path change the event.
     */
    private ArrayList<String> responseList;
    private String comment;
    private ChatType receiverType;

    /**
     * The three String arguments chatId, visitorId and comment can be swapped without a compile
     * error, so callers must follow this order.
     */
    public FeedbackResponseSendEvent(String chatId, String visitorId,
                                     FeedbackRating rating, ArrayList<String> responseList, String comment, ChatType receiverType) {
        this.chatId = chatId;
        this.visitorId = visitorId;
        this.rating = rating;
        this.responseList = responseList;
        this.comment = comment;
        this.receiverType = receiverType;
    }

    public String getChatId() {
        return chatId;
    }

    public String getComment() {
        return comment;
    }

    public FeedbackRating getRating() {
        return rating;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    public ArrayList<String> getResponseList() {
        return responseList;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setRating(FeedbackRating rating) {
        this.rating = rating;
    }

    public void setResponseList(ArrayList<String> responseList) {
        this.responseList = responseList;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }
}
