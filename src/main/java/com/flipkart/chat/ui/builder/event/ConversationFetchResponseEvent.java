/*
 * Delivers one batch of fetched ConversationData along with its position among all batches, so a
 * receiver can compare currentBatch with totalBatches to follow progress.
 */
package com.flipkart.chat.ui.builder.event;

import com.flipkart.chat.events.CommEvent;
import com.flipkart.chat.model.ConversationData;

import java.util.List;

public class ConversationFetchResponseEvent extends CommEvent {

    private final List<ConversationData> conversations;
    /**
     * Neither batch number is range-checked here, so the relation between currentBatch and
     * totalBatches depends entirely on the sender.
     */
    private final int currentBatch;
    private final int totalBatches;

    public ConversationFetchResponseEvent(List<ConversationData> conversations, int currentBatch, int totalBatches) {
        this.conversations = conversations;
        this.currentBatch = currentBatch;
        this.totalBatches = totalBatches;
    }

    public List<ConversationData> getConversations() {
        return conversations;
    }

    public int getCurrentBatch() {
        return currentBatch;
    }

    public int getTotalBatches() {
        return totalBatches;
    }
}
