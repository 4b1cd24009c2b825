/*
 * Registers the shared media view manager under the React Native name LiveVideoView.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

class FkLiveVideoViewManager : FKMediaViewManager() {

    companion object {
        const val VIEW_NAME = "LiveVideoView"
    }

    override fun getName() = VIEW_NAME
}
