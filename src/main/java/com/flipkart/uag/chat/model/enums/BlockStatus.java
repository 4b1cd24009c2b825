/*
 * Tells a BlockFrame whether to block or unblock its target visitor.
 */
package com.flipkart.uag.chat.model.enums;

public enum BlockStatus {
	BLOCK,
	UNBLOCK;
}
