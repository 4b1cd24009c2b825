// Stand-in for the maker's speech client library: a conversational reply with hints.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

import java.util.List;

public class ChitChatPayload extends Payload {
    private String hintsTitle;
    private List<String> hints;

    public String getHintsTitle() {
        return hintsTitle;
    }

    public List<String> getHints() {
        return hints;
    }
}
