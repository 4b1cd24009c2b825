/*
 * Adapts a VideoPlayerListener to the callback the video view takes, passing each event and
 * surface id straight to handleEventToRN.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

import playerevent.PlayerEvent

import videoplayer.VideoPlayerListener

class PlayerEventForwarder(private val listener: VideoPlayerListener) :
    Function2<PlayerEvent, Int, Unit> {
    override fun invoke(event: PlayerEvent, surfaceId: Int) {
        listener.handleEventToRN(event, surfaceId)
    }
}
