/*
 * Lifecycle actions a ChatActionFrame can request: resolve, reopen or end a chat.
 */
package com.flipkart.uag.chat.model.enums;

public enum ChatAction {
    RESOLVE,
    REOPEN,
    END;
}
