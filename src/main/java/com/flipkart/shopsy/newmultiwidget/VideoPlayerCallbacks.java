/*
 * Lets a host supply video player handlers and be told whether an overlay should show.
 */
package com.flipkart.shopsy.newmultiwidget;

import video.VideoPlayerHandlers;

public interface VideoPlayerCallbacks {

    VideoPlayerHandlers getVideoPlayerHandlers();

    void overlayStateChange(boolean shouldOverlayShow);
}
