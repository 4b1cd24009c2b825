/*
 * Lists the receipt states a message can be in: received, delivered and seen.
 */
package com.flipkart.chat.components;

public enum MessageStatus {
    RECEIVED, DELIVERED, SEEN
}
