package com.flipkart.shopsy.customviews.speechrecognitionview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The listening indicator of the voice views: a row of bars that bob while idle and follow the
 * smoothed speech level while the user speaks; when speech ends the bars fold into a ring
 * (transform) that then spins (rotate) until the view is stopped.
 */
class RecognitionProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val rmsAverage = RunningWindowAverage<Float>(5)
    private val rect = RectF()
    private val density = resources.displayMetrics.density
    private var speaking = false
    private var playing = false
    private var startTime = 0L
    private var transform = 0f
    private var rotation = 0f
    private var animator: ValueAnimator? = null

    /** True from the start of the transform until the view is stopped. */
    var isFetchingAnimationOn = false
        private set

    fun setSingleColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setIsSpeaking(isSpeaking: Boolean) {
        speaking = isSpeaking
        if (!isSpeaking) rmsAverage.clear()
    }

    fun play() {
        playing = true
        startTime = System.currentTimeMillis()
        invalidate()
    }

    fun stop() {
        playing = false
        isFetchingAnimationOn = false
        animator?.cancel()
        animator = null
        transform = 0f
        rotation = 0f
        rmsAverage.clear()
        invalidate()
    }

    /** Takes the recogniser's level in dB (about -2 to 10); only heard while speaking. */
    fun onRmsChanged(rmsdB: Float) {
        if (speaking && !isFetchingAnimationOn) {
            rmsAverage.offer(rmsdB.coerceIn(0f, 10f))
            invalidate()
        }
    }

    fun startTransformInterpolation(onFinished: Runnable) {
        isFetchingAnimationOn = true
        runAnimator(ValueAnimator.ofFloat(0f, 1f).setDuration(300)) { transform = it }
            .addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isFetchingAnimationOn) onFinished.run()
                }
            })
    }

    fun startRotateInterpolation() {
        isFetchingAnimationOn = true
        transform = 1f
        runAnimator(ValueAnimator.ofFloat(0f, 360f).setDuration(1000).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }) { rotation = it }
    }

    private fun runAnimator(next: ValueAnimator, update: (Float) -> Unit): ValueAnimator {
        animator?.cancel()
        animator = next
        next.addUpdateListener { update(it.animatedValue as Float); invalidate() }
        next.start()
        return next
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = BAR_COUNT
        val barWidth = BAR_WIDTH_DP * density
        val spacing = BAR_SPACING_DP * density
        val cx = width / 2f
        val cy = height / 2f
        val radius = RING_RADIUS_DP * density
        val level = if (speaking && rmsAverage.average().isFinite()) (rmsAverage.average() / 10).toFloat() else 0f
        val time = (System.currentTimeMillis() - startTime) / 150.0
        for (i in 0 until count) {
            val lineX = cx + (i - (count - 1) / 2f) * (barWidth + spacing)
            val angle = Math.toRadians((rotation + i * 360f / count).toDouble())
            val x = lineX + (cx + radius * Math.cos(angle).toFloat() - lineX) * transform
            val y = cy + radius * Math.sin(angle).toFloat() * transform
            val bob = if (playing && transform == 0f) (Math.sin(time + i) * 2 * density).toFloat() else 0f
            val half = (barWidth / 2 + level * MAX_BAR_DP * density * (1 - transform) * (if (i % 2 == 0) 1f else 0.7f))
            rect.set(x - barWidth / 2, y - half + bob, x + barWidth / 2, y + half + bob)
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
        }
        if (playing && animator == null) postInvalidateOnAnimation()
    }

    private companion object {
        const val BAR_COUNT = 4
        const val BAR_WIDTH_DP = 6f
        const val BAR_SPACING_DP = 4f
        const val RING_RADIUS_DP = 10f
        const val MAX_BAR_DP = 12f
    }
}
