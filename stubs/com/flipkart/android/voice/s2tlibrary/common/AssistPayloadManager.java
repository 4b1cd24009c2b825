// Stand-in for the maker's speech client library: keeps the last assistant payload the service sent.
package com.flipkart.android.voice.s2tlibrary.common;

import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload;

public class AssistPayloadManager {
    private static AssistPayloadManager instance;
    private AssistPayload assistPayload;

    public static synchronized AssistPayloadManager getInstance() {
        if (instance == null) {
            instance = new AssistPayloadManager();
        }
        return instance;
    }

    /** Null until the first payload arrived. */
    public static AssistPayloadManager getAssistPayloadManager() {
        return instance;
    }

    public static String getConversationId() {
        AssistPayload payload = instance != null ? instance.assistPayload : null;
        return payload != null ? payload.getConversationId() : null;
    }

    public AssistPayload getAssistPayload() {
        return assistPayload;
    }

    public void setAssistPayload(AssistPayload assistPayload) {
        this.assistPayload = assistPayload;
    }
}
