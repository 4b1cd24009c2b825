package com.flipkart.android.voice.s2tlibrary.common.model;

/**
 * One entity text recognised in an utterance.
 */
public class NerText {
    private String text;

    public String getText() {
        return text;
    }
}
