/*
 * Carries an abuse report about a chat: the chat id, the visitor id, a list of abuse labels, a
 * free comment and the receiver type. Every field is set in the constructor, and only the comment
 * can be changed later, through setComment.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.uag.chat.model.enums.ChatType;

import java.util.ArrayList;

public class ReportAbuseSendEvent extends CommEvent {

    private String chatId;
    private String visitorId;
    /**
     * The caller's list is kept and returned as the same reference, so later changes by either
     * side are shared.
     */
    private ArrayList<String> abuseList;
    private String comment;
    private ChatType receiverType;



    public ReportAbuseSendEvent(String chatId, String visitorId, ArrayList<String> abuseList,String comment, ChatType receiverType){
        this.chatId = chatId;
        this.visitorId = visitorId;
        this.abuseList = abuseList;
        this.comment = comment;
        this.receiverType = receiverType;


    }

    public ArrayList<String> getAbuseList() {
        return abuseList;
    }

    public String getChatId() {
        return chatId;
    }

    public String getComment() {
        return comment;
    }

    public ChatType getReceiverType() {
        return receiverType;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
