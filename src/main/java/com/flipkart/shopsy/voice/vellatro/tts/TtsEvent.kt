/*
 * The three outcomes a text-to-speech playback reports: started, completed, failed.
 */
package com.flipkart.shopsy.voice.vellatro.tts

enum class TtsEvent {
    TTS_STARTED,
    TTS_COMPLETED,
    TTS_FAILED
}
