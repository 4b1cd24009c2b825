/*
 * Builds the option-list chat bubble shared by the two- to five-option generators and handles taps
 * on its options. Subclasses inflate a layout, fill the holder's option and subtext arrays, store
 * the listener in actionListener, and then call setTitleAndText and setListOptionedMessageItems
 * while binding. Binding tags each enabled option view with an OptionedResponseInput that holds
 * that response and the answered message's server id. This generator is the click listener, and
 * onClick reads the tag back and runs the response's actions through onAction.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.ui.input.model.Action;
import com.flipkart.chat.ui.builder.ui.input.model.OMIResponseData;
import com.flipkart.chat.ui.builder.ui.input.utils.ChatMessageActionAsyncTask;
import com.flipkartStyle.view.StyleableTextView;

import java.util.List;

public abstract class OptionedMessageViewGenerator extends ChatBubbleParentGenerator implements View.OnClickListener {

    /**
     * The base holder only looks up the title view. Subclasses must allocate options and
     * optionsSubText, because setListOptionedMessageItems indexes both arrays by response position
     * and expects a slot for every response.
     */
    public abstract static class AbstractOptionedMessageViewHolder extends RecyclerView.ViewHolder {

        StyleableTextView optionListTitle;
        StyleableTextView[] options;
        StyleableTextView[] optionsSubText;

        AbstractOptionedMessageViewHolder(View itemView) {

            super(itemView);
            optionListTitle = (StyleableTextView) itemView.findViewById(R.id.option_list_title);

        }
    }

    /**
     * A single field for the whole generator instance, overwritten on every bind, so a click goes
     * to whichever listener was passed in the most recent bind; it has to be set before any option
     * is tapped.
     */
    MessageActionListener actionListener;

    /**
     * Handles one action. SEND_MESSAGE with a chatMessage param hands that value and the id to
     * ChatMessageActionAsyncTask; EXECUTE_ACTION with a String widgetAction param goes to
     * executeAction. Any other type, missing params or a non-String widgetAction is ignored. The
     * id that onClick passes here is the tag's responseToId.
     */
    private void onAction(Action action, String conversationId) {
        if (action != null) {
            if ("SEND_MESSAGE".equals(action.type) && action.params != null && action.params.containsKey("chatMessage")) {
                new ChatMessageActionAsyncTask(actionListener).execute(action.params.get("chatMessage"), conversationId);
            } else if ("EXECUTE_ACTION".equals(action.type) && action.params != null && action.params.containsKey("widgetAction") && action.params.get("widgetAction") instanceof String) {
                actionListener.executeAction((String)action.params.get("widgetAction"));
            }
        }
    }


    @Override
    public void onClick(View v) {

        Object tag = v.getTag();
        // Only option views tagged during an enabled bind carry an OptionedResponseInput; with any
        // other tag the click does nothing.
        if(tag instanceof OptionedResponseInput){
            OptionedResponseInput optionedResponseInput = (OptionedResponseInput)tag;
            OMIResponseData data = optionedResponseInput.response.data;
            if (data != null) {
                List<Action> actions = data.actions;
                if (actions  != null && !actions.isEmpty()) {
                    // Actions run in list order, so a response with a send action followed by a
                    // widget action triggers both, in that order.
                    for (Action action : data.actions) {
                        onAction(action, optionedResponseInput.responseToId);
                    }
                }
            }
        }
    }

    /**
     * Walks the responses by index, writing response i into options[i] and optionsSubText[i]; a
     * null response or null data skips that slot and leaves whatever a recycled view last showed.
     * For example, with three responses and isDisabled false, options 0 to 2 each get their
     * optionText, the blue colour, a fresh tag and this generator as click listener.
     */
    void setListOptionedMessageItems(Context context, OptionedMessageInput optionedMessageInput, AbstractOptionedMessageViewHolder optionedMessageViewHolder,
                                     String responseToId, boolean isDisabled) {
        if(optionedMessageInput!= null && optionedMessageInput.responses!= null && !optionedMessageInput.responses.isEmpty()){
            for(int i = 0; i<optionedMessageInput.responses.size(); i++){
                if(optionedMessageInput.responses.get(i) != null && optionedMessageInput.responses.get(i).data!= null){
                    optionedMessageViewHolder.options[i].setText(optionedMessageInput.responses.get(i).data.optionText);
                    //showing subtext
                    if(!TextUtils.isEmpty(optionedMessageInput.responses.get(i).data.subText)) {
                        // With subtext present, the option keeps its top padding but its bottom
                        // padding drops to 0. The subtext gets a small gap above and the option
                        // padding below, so the pair reads as one block.
                        optionedMessageViewHolder.optionsSubText[i].setTextColor(context.getResources().getColor(R.color.conv_subtitle_color));
                        optionedMessageViewHolder.optionsSubText[i].setText(optionedMessageInput.responses.get(i).data.subText);
                        optionedMessageViewHolder.options[i].setPadding(context.getResources().getDimensionPixelSize(R.dimen.chat_bubble_padding),
                                context.getResources().getDimensionPixelSize(R.dimen.chat_options_message_padding),
                                context.getResources().getDimensionPixelSize(R.dimen.chat_bubble_padding), 0);

                        optionedMessageViewHolder.optionsSubText[i].setPadding(context.getResources().getDimensionPixelSize(R.dimen.chat_bubble_padding),
                                context.getResources().getDimensionPixelSize(R.dimen.gap_length),
                                context.getResources().getDimensionPixelSize(R.dimen.chat_bubble_padding),
                                context.getResources().getDimensionPixelSize(R.dimen.chat_options_message_padding));
                        optionedMessageViewHolder.optionsSubText[i].setVisibility(View.VISIBLE);
                    }
                    else if(optionedMessageViewHolder.optionsSubText[i] != null) {
                        // GONE rather than INVISIBLE, so a recycled row that showed subtext before
                        // no longer reserves space for it.
                        optionedMessageViewHolder.optionsSubText[i].setVisibility(View.GONE);
                    }

                    if(!isDisabled) {
                        optionedMessageViewHolder.options[i].setTextColor(context.getResources().getColor(R.color.chat_blue));
                        OptionedResponseInput optionedResponseInput = new OptionedResponseInput(optionedMessageInput.responses.get(i), responseToId);
                        optionedMessageViewHolder.options[i].setTag(optionedResponseInput);
                        optionedMessageViewHolder.options[i].setOnClickListener(this);
                    }
                    else {
                        // Disabled options are greyed and lose their click listener; an old tag
                        // stays on the view but cannot fire without a listener.
                        optionedMessageViewHolder.options[i].setTextColor(context.getResources().getColor(R.color.divider_color));
                        optionedMessageViewHolder.options[i].setOnClickListener(null);
                    }
                }
            }
        }
    }

    /**
     * Writes the header in the title colour and, only when the body text is non-empty, appends the
     * body to the same title view in the body colour.
     */
    void setTitleAndText(Context context, OptionedMessageInput optionedMessageInput, AbstractOptionedMessageViewHolder optionedMessageViewHolder) {

        Spannable headerSpan = new SpannableString(optionedMessageInput.data.headerText);
        headerSpan.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.feedback_title_color)),
                0,
                headerSpan.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        optionedMessageViewHolder.optionListTitle.setText(headerSpan);
        if(!TextUtils.isEmpty(optionedMessageInput.data.text)) {
            // The leading newline puts the body on its own line under the header, and the span
            // covers that newline as well.
            Spannable messageBody = new SpannableString("\n" + optionedMessageInput.data.text);
            messageBody.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.feedback_text_color)),
                    0,
                    messageBody.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            optionedMessageViewHolder.optionListTitle.append(messageBody);
        }

    }
}
