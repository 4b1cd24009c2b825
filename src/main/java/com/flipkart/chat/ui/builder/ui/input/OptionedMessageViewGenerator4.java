/*
 * Shows an option bubble with four choices. createViewHolder inflates option_list_input_4 and
 * places it in a parent chat bubble whose input generator is this instance. onBindViewHolder
 * always refreshes the title but fills the four option rows through the base class only when the
 * message holds exactly four responses.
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

public class OptionedMessageViewGenerator4 extends OptionedMessageViewGenerator {

    /**
     * Four slots per array; response 0 goes to option_1 and response 3 to option_4. The base class
     * indexes these arrays directly by response position.
     */
    public static class OptionedMessageViewHolder extends AbstractOptionedMessageViewHolder {

        OptionedMessageViewHolder(View itemView) {

            super(itemView);
            optionListTitle = (StyleableTextView) itemView.findViewById(R.id.option_list_title);
            options = new StyleableTextView[4];
            options[0] = (StyleableTextView) itemView.findViewById(R.id.option_1);
            options[1] = (StyleableTextView) itemView.findViewById(R.id.option_2);
            options[2] = (StyleableTextView) itemView.findViewById(R.id.option_3);
            options[3] = (StyleableTextView) itemView.findViewById(R.id.option_4);
            optionsSubText = new StyleableTextView[4];
            optionsSubText[0] = (StyleableTextView) itemView.findViewById(R.id.option_1_subText);
            optionsSubText[1] = (StyleableTextView) itemView.findViewById(R.id.option_2_subText);
            optionsSubText[2] = (StyleableTextView) itemView.findViewById(R.id.option_3_subText);
            optionsSubText[3] = (StyleableTextView) itemView.findViewById(R.id.option_4_subText);
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean left) {
        View inputView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_list_input_4, parent, false);
        OptionedMessageViewHolder inputViewHolder = new OptionedMessageViewHolder(inputView);
        // The parent bubble is requested with view type 3 and left false, not with the values
        // passed to this method.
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
        // Overwrites the shared listener field on each bind; the base click handler uses whatever
        // was stored last.
        this.actionListener = actionListener;

        // The cast holds because createViewHolder put this generator's four-slot holder into
        // inputViewHolder.
        OptionedMessageViewHolder inputViewHolder = (OptionedMessageViewHolder) holder.inputViewHolder;
        OptionedMessageInput optionedMessageInput = (OptionedMessageInput) message.getInput();
        setTitleAndText( context, optionedMessageInput, inputViewHolder);

        // The option rows are filled only for exactly four responses. Three or five responses
        // leave them untouched after the title update, which keeps the base loop inside the
        // four-slot arrays.
        if(optionedMessageInput.responses.size() == 4) {
            // The answered-message id passed here is this message's server id, and it ends up in
            // each option's tag. A DISABLED processing extra greys the rows instead.
            setListOptionedMessageItems(context, optionedMessageInput, inputViewHolder, responseToId, "DISABLED".equals(message.getProcessingExtras()));
        }
    }
}
