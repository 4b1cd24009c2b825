/*
 * Shows an option bubble with three choices. createViewHolder inflates option_list_input_3 and
 * wraps it in a parent chat bubble that points back to this generator. onBindViewHolder sets the
 * title, then fills the three options through the shared base methods only when the message has
 * exactly three responses.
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

public class OptionedMessageViewGenerator3 extends OptionedMessageViewGenerator {

    /**
     * Three slots each, so responses 0, 1 and 2 land on option_1, option_2 and option_3 and on
     * their subtext views.
     */
    public static class OptionedMessageViewHolder extends AbstractOptionedMessageViewHolder {

        OptionedMessageViewHolder(View itemView) {

            super(itemView);
            optionListTitle = (StyleableTextView) itemView.findViewById(R.id.option_list_title);
            options = new StyleableTextView[3];
            options[0] = (StyleableTextView) itemView.findViewById(R.id.option_1);
            options[1] = (StyleableTextView) itemView.findViewById(R.id.option_2);
            options[2] = (StyleableTextView) itemView.findViewById(R.id.option_3);
            optionsSubText = new StyleableTextView[3];
            optionsSubText[0] = (StyleableTextView) itemView.findViewById(R.id.option_1_subText);
            optionsSubText[1] = (StyleableTextView) itemView.findViewById(R.id.option_2_subText);
            optionsSubText[2] = (StyleableTextView) itemView.findViewById(R.id.option_3_subText);
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, boolean left) {
        View inputView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_list_input_3, parent, false);
        OptionedMessageViewHolder inputViewHolder = new OptionedMessageViewHolder(inputView);
        // View type 3 and left false are fixed here, so the incoming viewType and left are not
        // forwarded to the parent bubble.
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
        // Shared by every row this generator binds, since the base click handler reads this field
        // when an option is tapped.
        this.actionListener = actionListener;

        // The cast relies on createViewHolder having stored this generator's three-slot holder in
        // inputViewHolder.
        OptionedMessageViewHolder inputViewHolder = (OptionedMessageViewHolder) holder.inputViewHolder;
        OptionedMessageInput optionedMessageInput = (OptionedMessageInput) message.getInput();
        setTitleAndText( context, optionedMessageInput, inputViewHolder);

        // Exactly three responses are required. With two, for instance, setTitleAndText still
        // runs, but the three option views keep whatever a recycled row last showed.
        if(optionedMessageInput.responses.size() == 3) {
            // DISABLED in the processing extras greys the options and removes their click
            // handling.
            setListOptionedMessageItems(context, optionedMessageInput, inputViewHolder, responseToId, "DISABLED".equals(message.getProcessingExtras()));
        }
    }
}
