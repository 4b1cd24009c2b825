/*
 * Process-wide static holder for the bottom system inset and the original decor background that
 * the full-screen code saves while padding the decor view, so later calls can reuse or restore
 * them.
 */
package com.flipkart.shopsy.activity

import android.graphics.drawable.Drawable

// Holds state of Full Screen
class DecorState {

    companion object {
        /**
         * Zero means no inset has been recorded; the full-screen code then has nothing to reapply.
         */
        private var systemInsetBottom = 0
        private var decorViewBackground: Drawable? = null

        @JvmStatic
        fun setSystemInsetBottom(systemInsetBottom: Int) {
            this.systemInsetBottom = systemInsetBottom
        }

        @JvmStatic
        fun setDecorViewBackground(decorViewBackground: Drawable?) {
            this.decorViewBackground = decorViewBackground
        }

        @JvmStatic
        fun getSystemInsetBottom() = systemInsetBottom

        @JvmStatic
        fun getDecorViewBackground() = decorViewBackground
    }

}
