package com.flipkart.shopsy.voice.view;

import app.cart.model.NavigationData;

public interface VoiceInputBarListener {
    /**
     * Called when the mic button of the {@link VoiceInputBarView} is clicked
     */
    void onButtonClicked();

    /**
     * Called when the speech recognition view of the {@link VoiceInputBarView} is clicked
     */
    void onSpeechRecognitionViewClicked();

    /**
     * Receives the navigation action attached to the help or settings icon.
     */
    void emitAction(NavigationData navigationData);
}
