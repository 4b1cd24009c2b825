/*
 * Two-valued mute toggle for a chat: MUTE or UNMUTE.
 */
package com.flipkart.uag.chat.model.enums;

public enum ChatMuteAction {
	MUTE,
	UNMUTE;
}
