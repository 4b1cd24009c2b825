package com.flipkart.uag.chat.model;

/**
 * Model class for refreshing the online status of a visitor.
 */
public class RefreshOnlineStatusMessage {
}
