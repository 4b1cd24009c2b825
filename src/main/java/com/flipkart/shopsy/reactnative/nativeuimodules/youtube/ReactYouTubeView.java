/*
 * Extends the library YouTube player view and forwards two of its callbacks to React as direct
 * events: initialization failure becomes "error" and readiness becomes "ready". The other
 * PlayerListener callbacks have empty bodies. Events go through the RCTEventEmitter of the view's
 * context, which is cast to ReactContext, with the view's id as target.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.youtube;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.flipkart.youtubeview.YouTubePlayerView;

import com.flipkart.youtubeview.listener.PlayerListener;

public class ReactYouTubeView extends YouTubePlayerView implements PlayerListener {


    /**
     * Flipped after each ready event so that consecutive events carry different youtubeMargin
     * values.
     */
    private boolean marginToggle = false;


    public ReactYouTubeView(Context context) {
        super(context);

    }

    public ReactYouTubeView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ReactYouTubeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReactYouTubeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBuffering(int id, boolean isPlaying) {

    }

    @Override
    public void onCued() {

    }

    @Override
    public void onInitializationFailure(String string) {
        // The failure message becomes the error field of the event sent to JS.
        receivedError(string);
    }

    @Override
    public void onNativeNotSupported() {

    }

    @Override
    public void onPause(int id) {

    }

    @Override
    public void onPlay(int id) {

    }

    @Override
    public void onReady() {
        playerViewDidBecomeReady();
    }

    public void playerViewDidBecomeReady() {
        WritableMap event = Arguments.createMap();
        // The cast requires the view to have been created with a React context, which the holder
        // provides through the manager's ThemedReactContext.
        ReactContext reactContext = (ReactContext)getContext();
        event.putInt("target", getId());
        // alternates between 1 and 2 on every ready event
        event.putInt("youtubeMargin",(!marginToggle ? 1 : 2));
        reactContext
                .getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "ready", event);

      // Toggled only after dispatch, so the first ready event reports 1.
      marginToggle = !marginToggle;
    }

    /**
     * The event names "error" and "ready" match the keys ReactYouTubeManager exports, which route
     * them to onYouTubeError and onYouTubeReady.
     */
    public void receivedError(String string) {
      WritableMap event = Arguments.createMap();
      ReactContext reactContext = (ReactContext)getContext();
      event.putString("error", string);
      event.putInt("target", getId());
      reactContext
        .getJSModule(RCTEventEmitter.class)
        .receiveEvent(getId(), "error", event);
    }

    @Override
    public void onSeekTo(int id, int targetTime) {

    }

    @Override
    public void onStop(int id, int currentTime) {

    }
}
