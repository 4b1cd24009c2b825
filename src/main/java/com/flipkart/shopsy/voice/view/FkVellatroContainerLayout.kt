/*
 * Looks up its header image and border child by id each time they are used, rather than holding
 * them. startBorderAnimation builds one alpha animator on its first call and reuses it afterwards.
 * stopBorderAnimation cancels that animator and restores full opacity.
 */
package com.flipkart.shopsy.voice.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.flipkart.shopsy.ViewIds

/**
 * The voice panel's container: the persona image at its head and a border that pulses while the
 * assistant is active.
 */
class FkVellatroContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var borderAnimator: ObjectAnimator? = null

    val headerImageView: ImageView?
        get() = findViewById(ViewIds.image_vellatro)

    fun startBorderAnimation() {
        val border = findViewById<View>(ViewIds.border_vellatro) ?: return
        // Reused on later calls, so the animator stays bound to the border view found when it was
        // first created.
        val animator = borderAnimator ?: ObjectAnimator.ofFloat(border, View.ALPHA, 1f, 0.3f).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            // Fades from 1 to 0.3 over 600 ms, then back, repeating until cancelled.
            repeatCount = ValueAnimator.INFINITE
        }
        borderAnimator = animator
        // This guard keeps a second call from restarting a pulse that is already running.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stopBorderAnimation() {
        borderAnimator?.cancel()
        // Cancel leaves alpha wherever the pulse stopped, so it is reset to fully opaque here.
        findViewById<View>(ViewIds.border_vellatro)?.alpha = 1f
    }
}
