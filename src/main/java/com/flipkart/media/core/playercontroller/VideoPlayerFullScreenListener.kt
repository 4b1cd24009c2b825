/*
 * Callback contract notified when a video player enters full screen and when it leaves it.
 */
package com.flipkart.media.core.playercontroller

interface VideoPlayerFullScreenListener {
    fun onVideoPlayerEnterFullScreen()
    fun onVideoPlayerExitFullScreen()
}
