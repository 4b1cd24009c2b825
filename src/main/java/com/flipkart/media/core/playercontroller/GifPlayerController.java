/*
 * Runs GIF-style playback on the gif layout. It replaces the base state handling with a simpler
 * version that only swaps a progress indicator and a label, and hides the thumbnail once playback
 * runs. The play icon, the volume icon and the base buffering view are left untouched by state
 * changes.
 */
package com.flipkart.media.core.playercontroller;

import android.content.Context;
import android.view.View;

import com.flipkart.media.MediaLayoutIds;
import com.flipkart.media.MediaViewIds;
import com.google.android.exoplayer2.Player;

import player.ImageLoader;

public class GifPlayerController extends BasePlayerController {

    private View gifLabel;
    private View gifProgress;
    private boolean gifLabelHidden;

    public GifPlayerController(Context context, ImageLoader loader) {
        super(MediaLayoutIds.gif_info, context, loader, null);
    }

    /**
     * The flag is stored only when a label exists; while it is set, buffering updates no longer
     * show the label again.
     */
    public void hideGifLabel(boolean hide) {
        if (gifLabel != null) {
            gifLabelHidden = hide;
            gifLabel.setVisibility(hide ? View.INVISIBLE : View.VISIBLE );
        }
    }


    @Override
    public void init() {
        super.init();
        gifLabel = rootView.findViewById(MediaViewIds.gif);
        gifProgress = rootView.findViewById(MediaViewIds.gif_progress);
    }

    @Override
    protected void updatePlayIconState(boolean playWhenReady, int playbackState) {
        boolean playing = false;
        boolean buffering = false;
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // Unlike the base class, buffering counts whether or not playback is requested.
                buffering = true;
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    playing = true;
                }
                break;
        }
        // The thumbnail is set to GONE directly, without the thumbnailShown check the base class
        // applies.
        if (playWhenReady && playing && thumbnailView != null) {
            thumbnailView.setVisibility(View.GONE);
        }
        if (gifProgress != null) {
            gifProgress.setVisibility(buffering ? View.VISIBLE : View.INVISIBLE);
        }
        if (gifLabel != null && !gifLabelHidden) {
            gifLabel.setVisibility(buffering ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
