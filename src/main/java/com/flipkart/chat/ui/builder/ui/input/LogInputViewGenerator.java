/*
 * Renders a LogInput as a plain text row from the log_message_input layout. It extends
 * ViewGenerator directly rather than the bubble parent, so there is no bubble wrapping and
 * createParent is ignored in both methods.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;

public class LogInputViewGenerator extends ViewGenerator {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int inputType, boolean createParent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_message_input, parent, false);
        return new LogInputViewHolder(view, this, getMultiSelector());
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, VerificationContactImageUriHelper displayImageUriHelper, MessageAndContact m, boolean createParent, MessageActionListener actionListener, MessageDataProvider messageDataProvider) {
        // No parent bind is called; the holder must be the LogInputViewHolder made by
        // createViewHolder.
        LogInputViewHolder itemViewHolder = (LogInputViewHolder) holder;
        Message message = m.getMessage();
        LogInput input = (LogInput) message.getInput();
        String text = input.getMessage();
        // The text shown is the message that was built when the LogInput was constructed.
        itemViewHolder.messageView.setText(text);
    }

    public static class LogInputViewHolder extends ChatViewHolder {
        TextView messageView;

        public LogInputViewHolder(View itemView, ViewGenerator generator, MultiSelector selector) {
            super(itemView, generator, selector);
            messageView = itemView.findViewById(R.id.log_message);
        }
    }
}
