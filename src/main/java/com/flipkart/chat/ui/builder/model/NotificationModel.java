/*
 * Collects NotificationContent entries, starting from an empty ArrayList so that addNotification
 * works right after construction.
 */
package com.flipkart.chat.ui.builder.model;

import java.util.ArrayList;
import java.util.List;

public class NotificationModel
{
    private List<NotificationContent> notifications;

    public NotificationModel()
    {
        notifications = new ArrayList<>();
    }

    public void addNotification(NotificationContent notificationContent)
    {
        this.notifications.add(notificationContent);
    }

    public List<NotificationContent> getNotification()
    {
        return notifications;
    }

    /**
     * Replaces the whole list. If it is set to null, a later addNotification throws
     * NullPointerException.
     */
    public void setNotification(List<NotificationContent> notification)
    {
        this.notifications = notification;
    }

}
