/*
 * Typing indicator state: typing has STARTED or has STOPPED.
 */
package com.flipkart.uag.chat.model.enums;

public enum TypingStatus {
	STARTED, STOPPED;
}
