/*
 * Thin wrapper that forwards each call one-to-one to the injected SpeechEngine, adding no state,
 * checks or threading of its own, so any required call order is the engine's.
 */
package app.tts;

import speech.TtsCallback;
import speech.TtsRequest;
import speechengine.SpeechEngine;

import java.util.Locale;

public class TtsEngineWrapper {

    private final SpeechEngine engine;

    public TtsEngineWrapper(SpeechEngine engine) {
        this.engine = engine;
    }

    /**
     * Passes the listener and locale through to engine.initialize unchanged.
     */
    public void initializeEngine(TtsCallback listener, Locale locale) {
        engine.initialize(listener,locale);
    }
    //返回语音引擎名称
    public String getEngineName() {
        return engine.name();
    }
    //朗读文本
    public void speakText(TtsRequest ttsRequest) {
        engine.speak(ttsRequest);
    }
    //停止朗读
    public void stopSpeaking() {
        engine.stop();
    }
    //设置语音朗读的语言
    public void setLanguage(TtsCallback listener, Locale locale) {
        engine.setLocale(listener, locale);
    }
    //清理资源
    public void destroy(){engine.destroy();}
}
