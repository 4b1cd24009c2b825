/*
 * Shows an option bubble with five choices. createViewHolder inflates option_list_input_5 into a
 * parent chat bubble linked back to this generator. onBindViewHolder sets the header and body,
 * then hands the five responses to the base class for option text, subtext, colour and click
 * wiring, provided there are exactly five.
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

public class OptionedMessageViewGenerator5 extends OptionedMessageViewGenerator {

    /**
     * Five slots per array, so response 4, the last, lands on option_5 and option_5_subText. The
     * base class writes these arrays by response index without any bounds check of its own.
     */
    public static class OptionedMessageViewHolder extends AbstractOptionedMessageViewHolder {

        OptionedMessageViewHolder(View itemView) {

            super(itemView);
            optionListTitle = (StyleableTextView) itemView.findViewById(R.id.option_list_title);
            options = new StyleableTextView[5];
            options[0] = (StyleableTextView) itemView.findViewById(R.id.option_1);
            options[1] = (StyleableTextView) itemView.findViewById(R.id.option_2);
            options[2] = (StyleableTextView) itemView.findViewById(R.id.option_3);
            options[3] = (StyleableTextView) itemView.findViewById(R.id.option_4);
            options[4] = (StyleableTextView) itemView.findViewById(R.id.option_5);
            optionsSubText = new StyleableTextView[5];
            optionsSubText[0] = (StyleableTextView) itemView.findViewById(R.id.option_1_subText);
            optionsSubText[1] = (StyleableTextView) itemView.findViewById(R.id.option_2_subText);
            optionsSubText[2] = (StyleableTextView) itemView.findViewById(R.id.option_3_subText);
            optionsSubText[3] = (StyleableTextView) itemView.findViewById(R.id.option_4_subText);
            optionsSubText[4] = (StyleableTextView) itemView.findViewById(R.id.option_5_subText);
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean left) {
        View inputView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_list_input_5, parent, false);
        OptionedMessageViewHolder inputViewHolder = new OptionedMessageViewHolder(inputView);
        // View type 3 and left false are hard-coded, so every five-option bubble gets the same
        // parent layout regardless of the arguments.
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
        // This message's server id becomes the responseToId stored in each option's tag and later
        // carried by the reply input.
        String responseToId = message.getServerId();
        // Replaces the listener used for clicks on every row this generator instance has bound.
        this.actionListener = actionListener;

        // Valid only because createViewHolder stored this generator's five-slot holder in
        // inputViewHolder.
        OptionedMessageViewHolder inputViewHolder = (OptionedMessageViewHolder) holder.inputViewHolder;
        OptionedMessageInput optionedMessageInput = (OptionedMessageInput) message.getInput();
        setTitleAndText( context, optionedMessageInput, inputViewHolder);

        // Options are filled only for exactly five responses; with any other count the title still
        // changes, but the option rows keep their previous content.
        if(optionedMessageInput.responses.size() == 5) {
            // The row stays clickable unless the processing extras equal DISABLED, in which case
            // the options are greyed and their listener is cleared.
            setListOptionedMessageItems(context, optionedMessageInput, inputViewHolder, responseToId, "DISABLED".equals(message.getProcessingExtras()));
        }

    }
}
