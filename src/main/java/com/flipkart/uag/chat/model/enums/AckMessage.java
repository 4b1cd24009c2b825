/*
 * Enumerates acknowledgement outcomes, each tied to a fixed readable text that getAckMessage
 * returns.
 */
package com.flipkart.uag.chat.model.enums;

public enum AckMessage {
	ACTIVE_USER_NOT_FOUND("Active user not found."), CHAT_CREATION_FAILED(
			"Chat creation failed."), INVALID_CHAT_ID(
			"Chat Id doesn't exist."), INVALID_REQUEST("Invalid Request."), INTERNAL_SERVER_ERROR(
			"Internal Server Error."), MESSAGE_EXISTS(
			"Message Already Exists"), NO_MESSAGE_EXISTS("No Message exists"),

	MUTE_FAILED("Mute Request failed."), MESSAGE_PERSISTENCE_FAILED(
			"Message save failed."), UNBLOCK_FAILED("Mute Request failed."), UNREGISTERED_USER(
			"User not registered."),NO_LONGER_PRIMARY_DEVICE("Another device has connected with same credentials"), PHONE_NUMBER_NOT_VERIFIED(
			"The user is not mobile verified."), SUCCESS("success");

	/**
	 * Set once by the constructor, with no setter, so each constant's text cannot change at
	 * runtime.
	 */
	private String ackMessage;

	AckMessage(String ackMessage) {
		this.ackMessage = ackMessage;
	}

	public String getAckMessage() {
		return this.ackMessage;
	}

}
