/*
 * Three lifecycle states of a chat: active, resolved or ended.
 */
package com.flipkart.uag.chat.model.enums;

public enum ChatState {

	ACTIVE, RESOLVED, ENDED;

}
