/*
 * Registers the shared media view manager under the React Native name GifView.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

class FkGifViewManager : FKMediaViewManager() {

    companion object {
        const val VIEW_NAME = "GifView"
    }

    override fun getName() = VIEW_NAME

}
