/*
 * Categories of message carried on ChatMessageFrame: user, event or ephemeral.
 */
package com.flipkart.uag.chat.model.enums;

public enum MessageType {
    USER,
    EVENT,
    EPHEMERAL;
}
