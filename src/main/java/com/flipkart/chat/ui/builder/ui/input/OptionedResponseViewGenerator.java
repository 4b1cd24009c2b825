/*
 * Renders a tapped option's reply as an ordinary text bubble, reusing the string_input layout and
 * StringInputViewHolder. On bind it shows the response text. Unless this reply is already marked
 * DISABLED, it passes the answered message's id and its own server id to
 * setOptionedMessageDisable; the option generators grey out options for messages whose processing
 * extras read DISABLED.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;

public class OptionedResponseViewGenerator extends ChatBubbleParentGenerator {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean left) {
        View inputView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.string_input, parent, false);
        StringInputViewGenerator.StringInputViewHolder inputViewHolder = new StringInputViewGenerator.StringInputViewHolder(inputView);
        // Unlike the option generators, this passes the caller's viewType through; left is still
        // fixed to false.
        ChatBubbleHolder holder = (ChatBubbleHolder) super.createViewHolder(parent, viewType, false);
        holder.inputViewHolder = inputViewHolder;
        holder.setInputView(inputView);
        holder.inputViewGenerator = this;

        // The theme is forced to DARK just before the check, and the text colours are then chosen
        // from holder.theme, with the sender colour for text and links in the DARK case.
        setTheme(holder, ChatBubbleTheme.DARK);

        if (holder.theme == ChatBubbleTheme.DARK) {
            inputViewHolder.messageView.setLinkTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_sender_color));
            inputViewHolder.messageView.setTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_sender_color));
        } else {
            inputViewHolder.messageView.setTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_receiver_color));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, VerificationContactImageUriHelper verificationContactImageUriHelper, MessageAndContact messageAndContact, boolean forFirstPage, MessageActionListener actionListener, MessageDataProvider dataProvider) {

        super.onBindViewHolder(context, viewHolder, verificationContactImageUriHelper, messageAndContact, forFirstPage, actionListener, dataProvider);
        ChatBubbleHolder holder = (ChatBubbleHolder) viewHolder;
        Message message = messageAndContact.getMessage();

        StringInputViewGenerator.StringInputViewHolder inputViewHolder = (StringInputViewGenerator.StringInputViewHolder) holder.inputViewHolder;
        OptionedResponseInput optionedResponseInput = (OptionedResponseInput) message.getInput();
        // Reads response.data.text with no null checks, so bound replies must carry a response
        // with data.
        inputViewHolder.messageView.setText(optionedResponseInput.response.data.text);

        // The guard stops the request once this reply's processing extras read DISABLED. Until
        // then, every bind of the reply repeats it, sending the answered message's id and this
        // reply's server id together with the conversation id.
        if(!"DISABLED".equals(message.getProcessingExtras())) {
            actionListener.setOptionedMessageDisable(new String[] {optionedResponseInput.responseToId, message.getServerId()}, message.getConversationId());
        }
    }
}
