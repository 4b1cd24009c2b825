/*
 * Whether a visitor joins or leaves; exactly two constants.
 */
package com.flipkart.uag.chat.model.enums;

public enum VisitorAction {
	JOIN,
	LEAVE;
}
