package com.flipkart.chat.ui.builder.ui.input.adapter.viewholder;

import com.flipkart.chat.ui.builder.ui.input.model.Action;

/**
 * Receives data.action from the tapped component. Holders pass it without a null check.
 */
public interface WidgetActionCallback {

    /**
     * To get callback on action events for the Widget.
     */
    void onAction(Action action);
}
