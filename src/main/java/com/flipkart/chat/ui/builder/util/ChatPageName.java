/*
 * Enumerates two chat page identifiers, MyChat and ChatLandingPage.
 */
package com.flipkart.chat.ui.builder.util;

public enum ChatPageName {
    MyChat,
    ChatLandingPage
}
