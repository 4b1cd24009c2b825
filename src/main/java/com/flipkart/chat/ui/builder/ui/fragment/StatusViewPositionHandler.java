/*
 * A single callback that receives a ChatBubbleHolder for status view positioning.
 */
package com.flipkart.chat.ui.builder.ui.fragment;

import com.flipkart.chat.ui.builder.ui.input.ChatBubbleHolder;

public interface StatusViewPositionHandler {
    void handleStatusViewPositioning(ChatBubbleHolder holder);
}
