package com.flipkart.chat.ui.builder.model;

/**
 * One message of a conversation's notification; the list in NotificationContent holds these.
 */
public class NotificationMessageContent {
}
