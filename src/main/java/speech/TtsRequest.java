/*
 * Holds one speech request in final fields set once by the constructor and read through getters;
 * the urls list is kept as the very reference passed in.
 */
package speech;

import java.util.List;
import java.util.Locale;

/**
 * One text to speak, in a locale, or the audio files already made for it (urls); its utterance id
 * is its listener's unique id.
 */
public class TtsRequest {

    private final String text;
    private final List<String> urls;
    private final Locale locale;
    private final TtsCallbackListener listener;
    private final int queueMode;
    /**
     * Separate from listener: it hears the request's stages (start, ready, error) rather than
     * per-utterance callbacks.
     */
    private final TtsTrackingListener ttsTrackingListener;

    public TtsRequest(String text, List<String> urls, Locale locale, TtsCallbackListener listener,
            int queueMode, TtsTrackingListener ttsTrackingListener) {
        this.text = text;
        this.urls = urls;
        this.locale = locale;
        this.listener = listener;
        this.queueMode = queueMode;
        this.ttsTrackingListener = ttsTrackingListener;
    }

    public String getText() {
        return text;
    }

    public List<String> getUrls() {
        return urls;
    }

    public Locale getLocale() {
        return locale;
    }

    public TtsCallbackListener getListener() {
        return listener;
    }

    /**
     * Returns the same listener as getListener.
     */
    public TtsCallbackListener getCallbackListener() {
        return listener;
    }

    public int getQueueMode() {
        return queueMode;
    }

    public TtsTrackingListener getTtsTrackingListener() {
        return ttsTrackingListener;
    }

    /**
     * Needs a non-null listener, since the id is read from it on each call rather than stored.
     */
    public String getUtteranceId() {
        return listener.getUniqueId();
    }
}
