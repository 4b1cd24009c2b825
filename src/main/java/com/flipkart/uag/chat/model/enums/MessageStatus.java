/*
 * Delivery states a ChatMessageFrame can report: persisted, delivered or read.
 */
package com.flipkart.uag.chat.model.enums;

public enum MessageStatus {
	PERSISTED,
	DELIVERED,
	READ;
}
