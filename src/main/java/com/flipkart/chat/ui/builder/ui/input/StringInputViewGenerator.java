/*
 * Builds and binds the chat bubble for plain text messages. createViewHolder inflates the
 * string_input layout and wraps it in the nested StringInputViewHolder. It nests that holder
 * inside a bubble holder from ChatBubbleParentGenerator and picks text colours from the bubble
 * theme. onBindViewHolder then copies the message input's contents into the text view.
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

public class StringInputViewGenerator extends ChatBubbleParentGenerator {

    public StringInputViewGenerator() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, boolean chatAsInput) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View inputView = inflater.inflate(R.layout.string_input, viewGroup, false);
        StringInputViewHolder inputViewHolder = new StringInputViewHolder(inputView);

        // The superclass builds the bubble shell for the given view type; chatAsInput is not
        // forwarded, and false is passed.
        ChatBubbleHolder
                bubbleHolder = (ChatBubbleHolder) super.createViewHolder(viewGroup, viewType, false);
        // Linking the inner holder and this generator to the bubble lets onBindViewHolder cast
        // inputViewHolder back to StringInputViewHolder.
        bubbleHolder.inputViewHolder = inputViewHolder;
        bubbleHolder.setInputView(inputView);
        bubbleHolder.inputViewGenerator = this;

        // DARK is requested, but the branch below reads bubbleHolder.theme afterwards, so the
        // colours follow whatever theme the holder ends up with.
        setTheme(bubbleHolder, ChatBubbleParentGenerator.ChatBubbleTheme.DARK);
        // In the dark theme both link and body text use the sender colour; otherwise only the body
        // text gets the receiver colour and links keep the layout's colour.
        if (bubbleHolder.theme == ChatBubbleTheme.DARK) {
            inputViewHolder.messageView.setLinkTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_sender_color));
            inputViewHolder.messageView.setTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_sender_color));
        } else {
            inputViewHolder.messageView.setTextColor(inputViewHolder.messageView.getResources().getColor(R.color.color_chat_receiver_color));
        }

        return bubbleHolder;

    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder vh, VerificationContactImageUriHelper verificationContactImageUriHelper, MessageAndContact messageData, boolean showSenderInfo, MessageActionListener messageActionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, vh, verificationContactImageUriHelper, messageData, showSenderInfo, messageActionListener, messageDataProvider);
        ChatBubbleHolder chatBubbleHolder = (ChatBubbleHolder) vh;

        Message message = messageData.getMessage();
        StringInputViewHolder inputViewHolder = (StringInputViewHolder) chatBubbleHolder.inputViewHolder;

        // Contents are cast to CharSequence, so the input must carry text, such as a StringInput's
        // String; a message without input leaves the view's current text in place.
        if (message.getInput() != null) {
            inputViewHolder.messageView.setText((CharSequence) message.getInput().getContents());
        }

    }

    /**
     * Holds the single text view of the string_input layout, looked up by R.id.tv_message_contents
     * when the holder is created.
     */
    public static class StringInputViewHolder extends RecyclerView.ViewHolder {

        public StyleableTextView messageView;

        public StringInputViewHolder(View itemView) {
            super(itemView);

            messageView = (StyleableTextView) itemView.findViewById(R.id.tv_message_contents);
        }
    }

}
