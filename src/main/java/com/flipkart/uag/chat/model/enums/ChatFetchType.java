/*
 * Selects what a ChatFetchFrame asks for: chat metadata or messages.
 */
package com.flipkart.uag.chat.model.enums;

public enum ChatFetchType {
	META_BY_VISITORID, MSG_BY_CHATID, META_BY_CHATID, LATEST_CHAT_MESSAGE
}
