/*
 * Direction of a message; ChatMessageFrame marks frames built from ChatMessage OUTGOING.
 */
package com.flipkart.uag.chat.model.enums;

public enum MessageWay {
	INCOMING,
	OUTGOING;
}
