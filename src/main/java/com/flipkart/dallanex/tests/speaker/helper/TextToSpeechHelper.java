/*
 * Wraps Android TextToSpeech with a three-way readiness flag. initialize creates the engine, and
 * its init callback selects US English, records whether the engine is usable and reports that to
 * the TtsInitListener. speak refuses to run unless the flag is set and true. shutDown stops the
 * engine and resets the flag to unset.
 */
package com.flipkart.dallanex.tests.speaker.helper;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechHelper {
    private TextToSpeech tts;
    private TtsInitListener callback;
    /**
     * Null means not initialised or shut down, false means engine or language setup failed, and
     * true means speak may run.
     */
    private Boolean ready;

    public TextToSpeechHelper(TtsInitListener callback) {
        this.callback = callback;
    }

    /**
     * Initializes TTS. Calls {@code callback.ttsInitStatus()}.
     * must call {@code speak()} for the operation to actually take effect
     *
     * @param context context
     */
    public void initialize(Context context) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Missing language data or an unsupported locale counts as failure even though
                    // the engine itself started.
                    int result = tts.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ready = false;
                        onInitFailed();
                    } else {
                        ready = true;
                        onInitSucceeded();
                    }
                } else {
                    ready = false;
                }
                // Reached from every outcome branch, so the listener hears false for engine or
                // language failure and true otherwise.
                callback.ttsInitStatus(ready);
            }
        });
    }

    private void onInitSucceeded() {
    }

    private void onInitFailed() {
    }

    public void setOnUtteranceProgressListener(UtteranceProgressListener listener) {
        // Only the engine object is needed here, not a finished init, so this works straight after
        // initialize returns.
        if (tts == null) {
            throw new IllegalStateException("Call Initialize first");
        }
        tts.setOnUtteranceProgressListener(listener);
    }

    /**
     * Shuts down the instance.
     */
    public void shutDown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            ready = null;
        }
    }

    /**
     * Speaks {@code text}
     */
    public void speak(String text) {
        // ready stays null until the asynchronous init callback runs, so speaking right after
        // initialize, before that callback, also throws here.
        if (ready == null) {
            throw new IllegalStateException("Call initialize first");
        }
        if (!ready) {
            throw new IllegalStateException("TTS initialization error. Can't run!");
        }
        // Both API paths pass the same utterance id, which the progress listener callbacks
        // receive.
        String id = "speaker test";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops anything still queued, so a new call interrupts the current
            // utterance.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, new Bundle(), id);
        } else {
            HashMap<String, String> params = new HashMap();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, id);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }

    }

    public interface TtsInitListener {
        void ttsInitStatus(boolean isInitSuccessful);

    }
}
