/*
 * Abstract base for widget generators that serve as their own WidgetActionCallback.
 * onBindViewHolder saves the listener after the parent bind. onAction then sends a SEND_MESSAGE
 * action that has a chatMessage param through ChatMessageActionAsyncTask, passes an EXECUTE_ACTION
 * action that has a String widgetAction to executeAction, and ignores any other action.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.WidgetActionCallback;
import com.flipkart.chat.ui.builder.ui.input.model.Action;
import com.flipkart.chat.ui.builder.ui.input.utils.ChatMessageActionAsyncTask;

public abstract class ChatWidgetViewGenerator extends ChatBubbleParentGenerator implements WidgetActionCallback {

    /**
     * The field is on the generator, not on a holder, so every row that this generator binds
     * shares it; it holds the listener from the most recent bind.
     */
    MessageActionListener actionListener;

    @Override
    public void onAction(Action action) {
        if (action != null) {
            if ("SEND_MESSAGE".equals(action.type)
                    && action.params != null
                    && action.params.containsKey("chatMessage")) {
                //A message should be sent to backend
                new ChatMessageActionAsyncTask(actionListener)
                        .execute(action.params.get("chatMessage"));
            } else if ("EXECUTE_ACTION".equals(action.type)
                    && action.params != null
                    && action.params.containsKey("widgetAction")
                    && action.params.get("widgetAction") instanceof String) {
                actionListener.executeAction(
                        (String) action.params.get("widgetAction"));
            }
        }
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, VerificationContactImageUriHelper displayImageUriHelper, MessageAndContact m, boolean createParent, MessageActionListener actionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, holder, displayImageUriHelper, m, createParent, actionListener, messageDataProvider);
        // It is saved after the parent bind, so actions fired afterwards use this row's listener.
        this.actionListener = actionListener;
    }
}
