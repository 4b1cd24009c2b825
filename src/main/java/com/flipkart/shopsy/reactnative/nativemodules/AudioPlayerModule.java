/*
 * Bridges React Native JavaScript calls to native audio caching and playback. download and
 * cancelDownload start or stop caching of a URL through the application's MediaResourceProvider.
 * play acquires a player for the URL, and pause and the host lifecycle callbacks control that
 * player. A single current player and its audio are held in fields, so each play replaces whatever
 * was playing before, and pause and onHostPause act on the latest one. Every request is first
 * parsed from a JS map into AudioData, and promises reject with a numeric error-code map when
 * parsing, the application type check or player acquisition fails. Player state changes are pushed
 * back to JavaScript as device events named after the state.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.google.android.exoplayer2.Player;

import app.media3.UrlMedia;

import media.CacheCallback;
import media.MediaResourceProvider;

public class AudioPlayerModule extends BaseNativeModule implements LifecycleEventListener {

    private static final String ERROR = "error";

    /**
     * Player and audio of the latest successful play. Both stay set after playback ends, and only
     * the next play replaces them; onHostDestroy clears the player but leaves currentAudio
     * untouched.
     */
    private CustomMediaPlayer currentPlayer;
    private AudioData currentAudio;

    /**
     * Keys read from the JS request map; URL_KEY and AUDIO_ID_KEY are also reused as keys in the
     * event payload sent back to JS.
     */
    private static String URL_KEY = "url";
    private static String AUDIO_ID_KEY = "audioID";
    private static String AUDIO_DATA_KEY = "audioData";
    private static String AUDIO_PLAY_IN_BACKGROUND = "playInBackground";

    private static String AUDIO_LOOP_COUNT_KEY = "loopCount";

    public AudioPlayerModule(ReactApplicationContext reactApplicationContext, Context context) {
        super(reactApplicationContext,context, "AudioPlayerModule");
        // Registering here is what makes onHostPause and onHostDestroy run as the host activity
        // changes state.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    /**
     * Returns null when the map has no url, and callers turn that into error code 1. Other keys
     * fall back to no id, foreground-only playback and a loop count of 1, so {url: "a.mp3",
     * loopCount: -1} yields playInBackground false and loopCount -1.
     */
    private AudioData getAudioData(ReadableMap audioInfo) {
        if(!audioInfo.hasKey(URL_KEY))
            return null;

        String url = audioInfo.getString(URL_KEY);

        String audioID = null;
        Boolean playInBackground = false;
        Integer loopCount = 1;

        if(audioInfo.hasKey(AUDIO_ID_KEY))
            audioID = audioInfo.getString(AUDIO_ID_KEY);

        if(audioInfo.hasKey(AUDIO_PLAY_IN_BACKGROUND))
            playInBackground = audioInfo.getBoolean(AUDIO_PLAY_IN_BACKGROUND);

        if(audioInfo.hasKey(AUDIO_LOOP_COUNT_KEY))
            loopCount = audioInfo.getInt(AUDIO_LOOP_COUNT_KEY);

        return new AudioData(url, audioID, playInBackground, loopCount);
    }

    /**
     * Builds the rejection payload as {error: code}, adding reason only when one is given, e.g.
     * {error: 3, reason: "No media is playing"}.
     */
    private WritableNativeMap getErrorMap(int errorCode, String reason) {
        WritableNativeMap errorMap = new WritableNativeMap();
        errorMap.putInt(ERROR, errorCode);

        if(reason != null) {
            errorMap.putString("reason", reason);
        }

        return errorMap;
    }

    /**
     * Emits to JS under the event's own name, with payload {type: event, audioData: {url,
     * audioID}}; audioID is null when the request had none.
     */
    private void sendEvent(String url, String audioID, String event) {
        WritableMap eventData = Arguments.createMap();

        eventData.putString("type", event);

        WritableMap audioData = Arguments.createMap();
        audioData.putString(URL_KEY, url);
        audioData.putString(AUDIO_ID_KEY, audioID);

        eventData.putMap(AUDIO_DATA_KEY, audioData);

        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, eventData);
    }

    /**
     * Uses the same validation and error codes as download but asks the provider to stop caching,
     * passing priority and maxCount through. The promise settles from the callback, so it may
     * resolve after this method has returned.
     */
    public void cancelDownload(ReadableMap audioData, int priority, int maxCount, final Promise promise) {
        AudioData audio = getAudioData(audioData);

        if(audio == null) {
            promise.reject(ERROR, getErrorMap(1, null));
            return;
        }

        // Media resources come from the application object, so any other application class rejects
        // with code 4 before the cast below.
        if(!(getReactApplicationContext().getApplicationContext() instanceof FlipkartApplication)) {
            promise.reject(ERROR, getErrorMap(4, null));
            return;
        }

        MediaResourceProvider mediaResourceProvider = ((FlipkartApplication) getReactApplicationContext().getApplicationContext()).getMediaResourceProvider();
        mediaResourceProvider.stopCaching(audio, maxCount, priority, new CacheCallback() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailure(Exception ex, boolean isCancellation) {
                // Both ordinary failures and cancellations reject with the exception passed to the
                // callback.
                promise.reject(ERROR, ex);
            }
        });
    }

    /**
     * Caches the audio through the provider and resolves true on success; failures reject with the
     * callback's exception.
     */
    public void download(ReadableMap audioData, int priority, int maxCount, final Promise promise) {
        AudioData audio = getAudioData(audioData);

        if(audio == null) {
            promise.reject(ERROR, getErrorMap(1, null));
            return;
        }

        if(!(getReactApplicationContext().getApplicationContext() instanceof FlipkartApplication)) {
            promise.reject(ERROR, getErrorMap(4, null));
            return;
        }

        MediaResourceProvider mediaResourceProvider = ((FlipkartApplication) getReactApplicationContext().getApplicationContext()).getMediaResourceProvider();
        mediaResourceProvider.cache(audio, maxCount, priority, new CacheCallback() {
            @Override
            public void onSuccess() {
                promise.resolve(true);
            }

            @Override
            public void onFailure(Exception ex, boolean isCancellation) {
                promise.reject(ERROR, ex);
            }
        });
    }

    /**
     * A new player is acquired before the old one is stopped. If acquisition fails, the previous
     * player and audio stay current and keep playing, and the promise rejects with code 2.
     */
    public void play(ReadableMap audioData, final Promise promise) {
        final AudioData audio = getAudioData(audioData);

        if(audio == null) {
            promise.reject(ERROR, getErrorMap(1, null));
            return;
        }

        if(!(getReactApplicationContext().getApplicationContext() instanceof FlipkartApplication)) {
            promise.reject(ERROR, getErrorMap(4, null));
            return;
        }

        MediaResourceProvider mediaResourceProvider = ((FlipkartApplication) getReactApplicationContext().getApplicationContext()).getMediaResourceProvider();

        // Remembers the current pair so it is stopped and released only once a replacement exists.
        AudioData lastAudio = null;
        CustomMediaPlayer lastPlayer = null;

        if(currentPlayer != null) {
            lastAudio = currentAudio;
            lastPlayer = currentPlayer;
        }

        currentPlayer = mediaResourceProvider.acquirePlayer(3, audio, () -> {

        }, null);

        // On success the old player is stopped and returned to the provider together with the
        // audio it was acquired for. On failure currentPlayer is restored from lastPlayer, which
        // is null if nothing was playing before.
        if(currentPlayer != null) {
            if(lastPlayer != null) {
                lastPlayer.stop();
                mediaResourceProvider.releasePlayer(lastPlayer, lastAudio);
            }
        } else {
            currentPlayer = lastPlayer;
            promise.reject(ERROR, getErrorMap(2, null));
            return;
        }

        // The listener is attached to the player acquired for this call and reports against this
        // call's audio. READY with playWhenReady false is sent as paused. READY with playWhenReady
        // true sends nothing here, because "playing" is emitted directly below.
        currentPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if(playbackState == Player.STATE_ENDED) {
                    sendEvent(audio.getURL(), audio.getAudioID(), "playEnded");
                } else if(playbackState == Player.STATE_BUFFERING) {
                    sendEvent(audio.getURL(), audio.getAudioID(), "buffering");
                } else if(playbackState == Player.STATE_READY) {
                    if(!playWhenReady) {
                        sendEvent(audio.getURL(), audio.getAudioID(), "paused");
                    }
                }
            }
        });

        // a loop count of -1 repeats the audio indefinitely
        if(audio.loopCount == -1) {
            currentPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            // Any other value, including the default 1 or counts above 1, plays the audio once.
            currentPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }

        currentPlayer.play();
        // currentAudio is set only after play starts, which keeps it paired with currentPlayer for
        // onHostPause and the next play.
        currentAudio = audio;

        // "playing" is emitted and the promise resolved right after play() is called, not when the
        // player reports READY.
        sendEvent(audio.getURL(), audio.getAudioID(), "playing");

        promise.resolve(true);
    }

    /**
     * Pauses whichever player is current, whatever audioData holds. Rejects with code 3 when play
     * has never succeeded or the host has been destroyed.
     */
    public void pause(ReadableMap audioData, final Promise promise) {
        if(currentPlayer != null) {
            currentPlayer.pause();
            promise.resolve(true);
        } else {
            promise.reject(ERROR, getErrorMap(3, "No media is playing"));
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
        // Leaving the host pauses only a player that is actually playing and whose audio did not
        // ask for playInBackground.
        if(currentPlayer != null && currentPlayer.isPlaying() && !currentAudio.playInBackground) {
            currentPlayer.pause();
        }
    }

    @Override
    public void onHostDestroy() {
        // Clearing the reference makes later pause calls reject, and the next play has no previous
        // player to stop.
        if(currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer = null;
        }
    }

    /**
     * UrlMedia that also carries the JS playback options. It is the object the provider caches,
     * stops caching and acquires players for.
     */
    private class AudioData extends UrlMedia {
        Boolean playInBackground;
        Integer loopCount;

        AudioData(String url, String audioID, Boolean playInBackground, Integer loopCount) {
            super(url, audioID);
            this.playInBackground = playInBackground;
            this.loopCount = loopCount;
        }
    }
}
