/*
 * Builds a bubble row with the option-list layout and binds the input's title into it.
 * createViewHolder always wraps an OptionedListInputViewHolder in a ChatBubbleHolder, whatever
 * createParent is. onBindViewHolder runs the parent bind first, then unwraps that inner holder and
 * sets the title text from OptionedListInput.getContents.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkartStyle.view.StyleableTextView;

public class OptionedListInputViewGenerator extends ChatBubbleParentGenerator {

    /**
     * Inner holder that looks up the title view and the option list container in the inflated
     * layout.
     */
    public static class OptionedListInputViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootOptionList;
        public StyleableTextView optionListTitle;

        public OptionedListInputViewHolder(View itemView) {
            super(itemView);
            optionListTitle = itemView.findViewById(R.id.option_list_title);
            rootOptionList = itemView.findViewById(R.id.root_option_list);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int inputType, boolean createParent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.option_list_input_2, parent, false);

        // The inner holder is built before the bubble so that it can be attached to the bubble
        // right away.
        OptionedListInputViewHolder listInputViewHolder = new OptionedListInputViewHolder(view);
        //Intentionally passing false here. Otherwise, a parent view holder is created.
        ChatBubbleHolder holder = (ChatBubbleHolder) super.createViewHolder(parent,
                inputType,
                false);

        // These assignments let onBindViewHolder find the inner holder and let the bubble show the
        // inflated view.
        holder.inputViewHolder = listInputViewHolder;
        holder.setInputView(view);
        holder.inputViewGenerator = this;

        return holder;
    }



    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, VerificationContactImageUriHelper displayImageUriHelper, MessageAndContact m, boolean createParent, MessageActionListener actionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, holder, displayImageUriHelper, m, createParent, actionListener, messageDataProvider);
        // The holder must be the ChatBubbleHolder returned by createViewHolder; the cast fails for
        // any other holder.
        ChatBubbleHolder dealListItemVH = (ChatBubbleHolder) holder;
        Message message = m.getMessage();
        OptionedListInputViewHolder optionedListInputViewHolder = (OptionedListInputViewHolder) dealListItemVH.inputViewHolder;
        // The cast requires the message input to be an OptionedListInput.
        OptionedListInput optionedListInput = (OptionedListInput) message.getInput();
        // getContents of an OptionedListInput is its title.
        optionedListInputViewHolder.optionListTitle.setText(optionedListInput.getContents());
    }
}
