/*
 * Listener through which message list rows pass user actions back to the host. Processing controls
 * are keyed by message id and image opens by input id. It also covers clicks on view holders,
 * sending inputs, widgets or JSON-encoded actions into the conversation, and disabling options at
 * a list position.
 */
package com.flipkart.chat.ui.builder.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.events.Input;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;

public interface MessageActionListener {
    void onCancelProcessingClicked(int messageId);
    void onStartProcessingClicked(int messageId);
    void onOpenImageClicked(int inputId);
    void onClick(RecyclerView.ViewHolder holder);
    boolean onLongClick(RecyclerView.ViewHolder holder);
    void onSharedItemClick(RecyclerView.ViewHolder holder, Message message);
    void sendInputToConversation(Input input);
    void sendWidgetInputToConversation(Widget widget);
    void executeAction(String jsonDataString);

    void setOptionedMessageDisable(String[] options, int viewPosition);
}
