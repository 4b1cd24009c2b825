/*
 * Callback contract through which the message list reports readiness (handing over its command
 * object), touches, selection changes, reaching the top, query totals and product actions to a
 * listener.
 */
package com.flipkart.chat.ui.builder.components;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.MessageAndContact;

import java.util.List;

/**
 * Interface to notify listeners about events of the message list
 */
public interface MessageListListener {
    void onReady(MessageListCommands listCommands);
    void onTouchList();
    void onSelectionChanged(List<MessageAndContact> selectedMessages, MultiSelector multiSelector);
    void performChatProductActions(Object model);
    void onTopScroll();
    void onQueryComplete(int total);
}
