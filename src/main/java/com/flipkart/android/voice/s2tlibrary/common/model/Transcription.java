package com.flipkart.android.voice.s2tlibrary.common.model;

/**
 * One recognised utterance: the text as spoken and its English rendering.
 */
public class Transcription {
    private String text;
    private String englishText;

    public String getText() {
        return text;
    }

    public String getEnglishText() {
        return englishText;
    }
}
