/*
 * Kinds of chat, used by ChatFetchFrame filters and ChatMessageFrame messages.
 */
package com.flipkart.uag.chat.model.enums;

public enum ChatType {

	SELLER, MULTICAST, UNICAST, BRAND, BRAND_EXPERT, CUSTOMER_SUPPORT,BOT,ASSISTANT;

}
