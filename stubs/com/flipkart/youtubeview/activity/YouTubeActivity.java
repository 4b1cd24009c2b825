// Stand-in for the maker's YouTube view library (youtubeview): a full-screen activity playing the video whose id
// comes in the "VIDEO_ID" extra.
package com.flipkart.youtubeview.activity;

import android.app.Activity;
import android.os.Bundle;

import com.flipkart.youtubeview.YouTubePlayerView;

public class YouTubeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlayerView playerView = new YouTubePlayerView(this);
        setContentView(playerView);
        String videoId = getIntent().getStringExtra("VIDEO_ID");
        if (videoId != null) playerView.loadVideoInWebView(videoId);
    }
}
