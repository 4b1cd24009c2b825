/*
 * Registers the shared media view manager under the React Native name VideoView.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

class FkVideoViewManager : FKMediaViewManager() {
    companion object {
        const val VIEW_NAME = "VideoView"
    }

    override fun getName() = VIEW_NAME
}
