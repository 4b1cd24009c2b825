package com.flipkart.android_video_player_manager.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.flipkart.android_video_player_manager.player.b_2.h_2;

import java.util.ArrayList;
import java.util.List;

import videodata.VideoRequest;

/**
 * Stand-in for the player view of an outside video player library that no registry serves: it
 * keeps the request it is given and its listeners, and plays nothing.
 */
public class VideoPlayerView extends TextureView {

    private final List<h_2> listeners = new ArrayList<>();
    private VideoRequest videoRequest;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addMediaPlayerListener(h_2 listener) {
        listeners.add(listener);
    }

    public void setVideoRequest(VideoRequest request) {
        videoRequest = request;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }
}
