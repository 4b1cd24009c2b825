/*
 * Builds and binds the chat bubble for a text widget, reusing the string_input layout with a
 * TextViewHolder. Creation nests the inner holder inside a bubble holder from
 * ChatBubbleParentGenerator and colours the text by the bubble theme. Binding shows the text of
 * the first widget component. It does so only when the message input is a ChatWidgetInput with
 * view type "text" and that component's data value is a Text.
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
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.TextViewHolder;
import com.flipkart.chat.ui.builder.ui.input.model.Text;
import com.flipkart.chat.ui.builder.ui.input.model.WidgetComponent;

public class TextWidgetViewGenerator extends ChatBubbleParentGenerator {
    public TextWidgetViewGenerator() {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int viewType, boolean chatAsInput) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Same string_input layout as plain text messages; only the holder type that reads it
        // differs.
        View inputView = inflater.inflate(R.layout.string_input, viewGroup, false);
        TextViewHolder inputViewHolder = new TextViewHolder(inputView);

        // The bubble shell comes from the superclass with the incoming view type unchanged, and
        // chatAsInput is replaced by false.
        ChatBubbleHolder
                bubbleHolder = (ChatBubbleHolder) super.createViewHolder(viewGroup, viewType, false);
        bubbleHolder.inputViewHolder = inputViewHolder;
        bubbleHolder.setInputView(inputView);
        bubbleHolder.inputViewGenerator = this;

        // The colour branch reads the theme left on the holder after setTheme. The dark theme uses
        // the sender colour for both text and links; any other theme sets only the text, to the
        // receiver colour.
        setTheme(bubbleHolder, ChatBubbleParentGenerator.ChatBubbleTheme.DARK);
        if (bubbleHolder.theme == ChatBubbleTheme.DARK) {
            inputViewHolder.text.setLinkTextColor(inputViewHolder.text.getResources().getColor(R.color.color_chat_sender_color));
            inputViewHolder.text.setTextColor(inputViewHolder.text.getResources().getColor(R.color.color_chat_sender_color));
        } else {
            inputViewHolder.text.setTextColor(inputViewHolder.text.getResources().getColor(R.color.color_chat_receiver_color));
        }

        return bubbleHolder;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder vh, VerificationContactImageUriHelper verificationContactImageUriHelper, MessageAndContact messageAndContact, boolean isSelf, MessageActionListener messageActionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, vh, verificationContactImageUriHelper, messageAndContact, isSelf, messageActionListener, messageDataProvider);
        ChatBubbleHolder chatBubbleHolder = (ChatBubbleHolder) vh;

        Message message = messageAndContact.getMessage();
        TextViewHolder inputViewHolder = (TextViewHolder) chatBubbleHolder.inputViewHolder;

        // Assumes the message input is a ChatWidgetInput; when it is null, or any check below
        // fails, the text view keeps what it already shows.
        ChatWidgetInput chatWidgetInput = (ChatWidgetInput) message.getInput();
        if (chatWidgetInput != null) {
            if (("text".equals(chatWidgetInput.viewType))) { // text
                if (chatWidgetInput.widgetComponents != null) {
                    // Only the first component is read: a list of [Text, Button] shows the Text
                    // and ignores the Button, and an empty list yields null so nothing is set.
                    WidgetComponent textComponent = chatWidgetInput.widgetComponents.size() > 0 ? chatWidgetInput.widgetComponents.get(0) : null;
                    if (textComponent != null && textComponent.data != null && textComponent.data.value instanceof Text) {
                        Text text = (Text) textComponent.data.value;
                        inputViewHolder.text.setText(text.text);
                    }
                }
            }
        }
    }
}
