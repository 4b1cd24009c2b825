// Stand-in for the maker's speech client library: the entities recognised in an utterance.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

import com.flipkart.android.voice.s2tlibrary.common.model.NerText;

import java.util.ArrayList;
import java.util.List;

public class NerPayload extends Payload {
    private List<NerText> nerTextList = new ArrayList<>();
    private String filter;
    private boolean last;

    public List<NerText> getNerTextList() {
        return nerTextList;
    }

    public String getFilter() {
        return filter;
    }

    public boolean getLast() {
        return last;
    }
}
