/*
 * Callbacks from the conversation list: item click and long click with the row data and adapter,
 * creation of the multi-selection helper, and the row count after a list query completes.
 */
package com.flipkart.chat.ui.builder.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.flipkart.chat.components.ConversationsViewRow;
import com.flipkart.chat.ui.builder.adapters.ConversationAdapter;

public interface ConversationListListener {
    void onClick(ConversationAdapter.ConversationViewHolder holder, ConversationsViewRow data, ConversationAdapter adapter);

    boolean onLongClick(RecyclerView.ViewHolder holder, ConversationsViewRow data, ConversationAdapter adapter);

    MultiSelector createMultiSelector();

    void onListQueryComplete(int adapterCount);

}
