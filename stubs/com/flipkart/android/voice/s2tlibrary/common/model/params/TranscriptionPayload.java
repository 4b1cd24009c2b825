// Stand-in for the maker's speech client library: the transcriptions of an utterance so far.
package com.flipkart.android.voice.s2tlibrary.common.model.params;

import com.flipkart.android.voice.s2tlibrary.common.model.Transcription;

import java.util.ArrayList;
import java.util.List;

public class TranscriptionPayload extends Payload {
    private List<Transcription> transcriptions = new ArrayList<>();
    private boolean last;

    public List<Transcription> getTranscriptions() {
        return transcriptions;
    }

    public boolean getLast() {
        return last;
    }
}
