/*
 * Defines the three actions a BaseChatActionModel can carry.
 */
package com.flipkart.chat.ui.builder.model;

public enum ChatAction {CLOSE, START_CIRCULAR, OPEN }
