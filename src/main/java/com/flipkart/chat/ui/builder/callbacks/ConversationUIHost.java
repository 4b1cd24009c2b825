/*
 * Host that opens a conversation by its id, with extra arguments.
 */
package com.flipkart.chat.ui.builder.callbacks;

import android.os.Bundle;

public interface ConversationUIHost {
    void selectConversation(int conversationId, Bundle bundle);
}
