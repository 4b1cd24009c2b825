/*
 * Shows an option bubble with exactly two choices. createViewHolder inflates option_list_input_2
 * inside a parent chat bubble and registers this generator as its input generator.
 * onBindViewHolder fills the title and, when the message carries two responses, both options
 * through the shared base methods.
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
import com.flipkartStyle.view.StyleableTextView;

public class OptionedMessageViewGenerator2 extends OptionedMessageViewGenerator {

    /**
     * Both arrays have length 2, with index 0 for option_1 and 1 for option_2, matching the
     * response count that onBindViewHolder requires before filling them.
     */
    public static class OptionedMessageViewHolder extends AbstractOptionedMessageViewHolder {

        OptionedMessageViewHolder(View itemView) {

            super(itemView);
            optionListTitle = (StyleableTextView) itemView.findViewById(R.id.option_list_title);
            options = new StyleableTextView[2];
            options[0] = (StyleableTextView) itemView.findViewById(R.id.option_1);
            options[1] = (StyleableTextView) itemView.findViewById(R.id.option_2);
            optionsSubText = new StyleableTextView[2];
            optionsSubText[0] = (StyleableTextView) itemView.findViewById(R.id.option_1_subText);
            optionsSubText[1] = (StyleableTextView) itemView.findViewById(R.id.option_2_subText);
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean left) {
        View inputView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_list_input_2, parent, false);
        OptionedMessageViewHolder inputViewHolder = new OptionedMessageViewHolder(inputView);
        // The parent bubble is always built with view type 3 and left false, whatever viewType and
        // left the adapter passed in.
        ChatBubbleHolder holder = (ChatBubbleHolder) super.createViewHolder(parent, 3, false);
        holder.inputViewHolder = inputViewHolder;
        holder.setInputView(inputView);
        holder.inputViewGenerator = this;
        return holder;

    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, VerificationContactImageUriHelper verificationContactImageUriHelper, MessageAndContact messageAndContact, boolean forFirstPage, MessageActionListener actionListener, MessageDataProvider dataProvider) {

        super.onBindViewHolder(context, viewHolder, verificationContactImageUriHelper, messageAndContact, forFirstPage, actionListener, dataProvider);
        ChatBubbleHolder holder = (ChatBubbleHolder) viewHolder;
        Message message = messageAndContact.getMessage();
        String responseToId = message.getServerId();
        // Stored here because the base class dispatches option clicks through this field.
        this.actionListener = actionListener;

        OptionedMessageViewHolder inputViewHolder = (OptionedMessageViewHolder) holder.inputViewHolder;
        OptionedMessageInput optionedMessageInput = (OptionedMessageInput) message.getInput();
        setTitleAndText( context, optionedMessageInput, inputViewHolder);

        // Any count other than two skips option filling, so the title updates but the option views
        // keep what a previous bind left. For example, three responses would not fit the two-slot
        // arrays.
        if(optionedMessageInput.responses.size() == 2) {
            // A message whose processing extras equal DISABLED gets greyed, unclickable options.
            setListOptionedMessageItems(context, optionedMessageInput, inputViewHolder, responseToId, "DISABLED".equals(message.getProcessingExtras()));
        }

    }

}
