/*
 * Video view that permits playback only while it and all its ancestors are visible, and does
 * nothing when window focus changes arrive.
 */
package com.flipkart.flick.v2.ui.views

import android.content.Context
import android.util.AttributeSet

import com.flipkart.media.core.view.VideoView

class FlickPlayerView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : VideoView(context,
        attrs, defStyleAttr) {


    override fun canPlayVideo(): Boolean {
        return isShown
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {}
}
