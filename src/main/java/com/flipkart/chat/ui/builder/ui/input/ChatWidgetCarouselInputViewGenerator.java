/*
 * Builds and binds a chat-bubble row that shows a message's widgets as a horizontally scrolling
 * list. createViewHolder inflates the carousel layout, asks the parent generator for a bubble
 * holder and stores a CarouselInputViewHolder inside it. onBindViewHolder later takes that inner
 * holder back out, so binding depends on createViewHolder having set inputViewHolder. The inner
 * holder owns the list adapter and is also the adapter's action callback. It turns widget actions
 * into either an async chat-message send or an executeAction call on the listener saved at bind
 * time.
 */
package com.flipkart.chat.ui.builder.ui.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.chat.components.Message;
import com.flipkart.chat.components.MessageAndContact;
import com.flipkart.chat.ui.builder.R;
import com.flipkart.chat.ui.builder.callbacks.MessageActionListener;
import com.flipkart.chat.ui.builder.callbacks.MessageDataProvider;
import com.flipkart.chat.ui.builder.helper.VerificationContactImageUriHelper;
import com.flipkart.chat.ui.builder.ui.input.adapter.CarouselListAdapter;
import com.flipkart.chat.ui.builder.ui.input.adapter.viewholder.WidgetActionCallback;
import com.flipkart.chat.ui.builder.ui.input.model.Action;
import com.flipkart.chat.ui.builder.ui.input.model.Widget;
import com.flipkart.chat.ui.builder.ui.input.utils.ChatMessageActionAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class ChatWidgetCarouselInputViewGenerator extends ChatBubbleParentGenerator {
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int inputType, boolean createParent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.carousel_input, parent, false);

        //Intentionally passing false here. Otherwise, a parent view holder is created.
        ChatBubbleHolder holder = (ChatBubbleHolder) super.createViewHolder(parent,
                (
                        inputType == 2) ?
                        7 :
                        4,
                false);

        CarouselInputViewHolder itemHolder = new CarouselInputViewHolder(view);
        // The bubble holder keeps the carousel holder so that onBindViewHolder can reach it
        // through inputViewHolder.
        holder.inputViewHolder = itemHolder;
        holder.setInputView(view);

        holder.inputViewGenerator = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, VerificationContactImageUriHelper displayImageUriHelper, MessageAndContact m, boolean createParent, MessageActionListener actionListener, MessageDataProvider messageDataProvider) {
        super.onBindViewHolder(context, holder, displayImageUriHelper, m, createParent, actionListener, messageDataProvider);

        CarouselInputViewHolder itemViewHolder =
                (CarouselInputViewHolder) ((ChatBubbleHolder) holder).inputViewHolder;

        // Holders are reused across messages, so the listener is replaced on every bind; onAction
        // uses whichever listener the latest bind gave.
        itemViewHolder.actionListener = actionListener;

        Message message = m.getMessage();
        // The cast requires the message input to be a ChatWidgetCarouselInput; any other input
        // type throws ClassCastException here.
        ChatWidgetCarouselInput input = (ChatWidgetCarouselInput) message.getInput();

        //Check if widgets are available and proceed
        if (input.widgets != null && input.widgets.size() > 0) {
            // The holder and the adapter get the input's own list reference rather than a copy.
            itemViewHolder.widgetList = input.widgets;
            itemViewHolder.adapter.setDataset(itemViewHolder.widgetList);
        } else {
            // A null or empty widget list still resets the adapter, so a reused holder drops the
            // rows left from its previous message.
            itemViewHolder.adapter.setDataset(new ArrayList<Widget>());
        }

        //Renders widget data to view
        itemViewHolder.adapter.notifyDataSetChanged();
    }

    /**
     * Inner holder for one carousel: it keeps the horizontal RecyclerView, its adapter, the bound
     * widgets and the listener that widget actions are sent to.
     */
    public static class CarouselInputViewHolder extends RecyclerView.ViewHolder implements WidgetActionCallback {

        RecyclerView carouselList;
        CarouselListAdapter adapter;
        List<Widget> widgetList;
        MessageActionListener actionListener;

        CarouselInputViewHolder(View itemView) {
            super(itemView);

            carouselList = (RecyclerView) itemView.findViewById(R.id.carousel_list);

            //Create a linear scrollable horizontal list
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            carouselList.setLayoutManager(layoutManager);

            //Plug in the adapter with dataset
            adapter = new CarouselListAdapter(new ArrayList<Widget>(), this);
            // The adapter starts with an empty list and this holder as its callback; rows appear
            // only after onBindViewHolder gives it a dataset.
            carouselList.setAdapter(adapter);
        }

        @Override
        public void onAction(Action action) {
            // A null action is ignored. A SEND_MESSAGE action needs params that contain
            // chatMessage, and that value is passed unchanged to the async task. An EXECUTE_ACTION
            // action needs widgetAction to be a String. Any other type, or a missing key, does
            // nothing.
            if (action != null) {
                if ("SEND_MESSAGE".equals(action.type)
                        && action.params != null
                        && action.params.containsKey("chatMessage")) {
                    //A message should be sent to backend
                    new ChatMessageActionAsyncTask(actionListener)
                            .execute(action.params.get("chatMessage"));
                } else if ("EXECUTE_ACTION".equals(action.type)
                        && action.params != null
                        && action.params.containsKey("widgetAction")
                        && action.params.get("widgetAction") instanceof String) {
                    actionListener.executeAction(
                            (String) action.params.get("widgetAction"));
                }
            }
        }
    }
}
