/*
 * Four action types for text-to-speech, from none to play-and-execute.
 */
package com.flipkart.shopsy.voice.vellatro.tts

enum class TtsActionType {
    NONE,
    PUSH_TO_TALK,
    AUTO_LISTEN,
    PLAY_AND_EXECUTE
}
