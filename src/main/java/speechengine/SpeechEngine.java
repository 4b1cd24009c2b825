package speechengine;

import java.util.Locale;

import speech.TtsCallback;
import speech.TtsRequest;

/** A text-to-speech engine the app can speak through. */
public interface SpeechEngine {

    String name();

    void initialize(TtsCallback callback, Locale locale);

    void setLocale(TtsCallback callback, Locale locale);

    void speak(TtsRequest request);

    void stop();

    void destroy();
}
