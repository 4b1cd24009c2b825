/*
 * Contract for a control overlay attached to a VideoView. It receives the connected view and
 * notices of player state, errors, visibility, progress, thumbnail and volume, and it supplies the
 * root view to display.
 */
package com.flipkart.media.core.playercontroller;

import android.view.View;

import com.flipkart.media.core.view.VideoView;
import com.google.android.exoplayer2.ExoPlaybackException;

public interface PlayerViewController<T extends VideoView> extends VideoView.ProgressListener {

    void connectedToPlayerView(T videoView);

    View getPlayControllerView();

    /**
     * Tells whether the overlay wants progress updates.
     */
    boolean isPlayProgressEnabled();

    void onPlayerError(ExoPlaybackException error);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerVisibilityChange(boolean visible);

    @Override
    void onProgress(long duration, long position, long bufferedPosition, boolean isLive);

    void playerDefaultControllerVisibilityChanged(boolean visible);

    void updateThumbnailUrl(String url, int height, int width);

    void volume(float volume);

}
