/*
 * Pairs a conversation name with a list of NotificationMessageContent entries. The list stays null
 * until setNotificationContents is called.
 */
package com.flipkart.chat.ui.builder.model;

import java.util.List;

public class NotificationContent
{

    private String conversationName;

    private List<NotificationMessageContent> notificationMessageContents;

    public String getConversationName()
    {
        return conversationName;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it show up in
     * this object.
     */
    public List<NotificationMessageContent> getNotificationContents()
    {
        return notificationMessageContents;
    }

    public void setConversationName(String conversationName)
    {
        this.conversationName = conversationName;
    }

    public void setNotificationContents(List<NotificationMessageContent> notificationMessageContents)
    {
        this.notificationMessageContents = notificationMessageContents;
    }
}
