/*
 * Draws a pulsing ring-and-dot badge. Two float progress values, driven by an endless reversing
 * AnimatorSet through the companion Property objects, set the radii of an outer filled disc, a
 * cleared hole and a small centre dot, and the inner value also picks the fill color between two
 * theme colors. Each progress setter recomputes the color and posts a redraw. onDraw paints into
 * an offscreen bitmap created in onSizeChanged and then copies it onto the view. The animation
 * starts only after initializeAnimation is called, and window detach and attach cancel and restart
 * it.
 */
package com.flipkart.shopsy.guidednavigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.flipkart.shopsy.R
import com.flipkart.shopsy.customviews.animationheart.AnimationUtils
import com.flipkart.shopsy.utils.ScreenUtils

class RippleAnimationView : View {

    /**
     * Null until initializeAnimation runs, and onAttachedToWindow relies on that to decide whether
     * to restart.
     */
    private var animatorSet: AnimatorSet? = null

    private var startColor = 0

    private var endColor = 0

    /**
     * The offscreen ARGB bitmap and its canvas are both made in onSizeChanged, and onDraw draws
     * nothing until they exist.
     */
    private var bitmap: Bitmap? = null

    private var canvas: Canvas? = null

    private var viewWidth = 0

    private var viewHeight = 0

    /**
     * Half the laid-out width; the outer disc radius is outerCircleRadiusProgress times this
     * value.
     */
    private var maxRadius = 0

    private val argbEvaluator = ArgbEvaluator()

    private val fillPaint = Paint()

    /**
     * With the CLEAR mode set in init, shapes drawn with this paint erase bitmap pixels instead of
     * painting, which punches the hole into the outer disc.
     */
    private val clearPaint = Paint()

    /**
     * The color depends only on the inner value, yet this setter also recalculates it;
     * postInvalidate lets animator updates request a redraw from any thread.
     */
    var outerCircleRadiusProgress = 1f
        set(value) {
            field = value
            updateColor()
            postInvalidate()
        }

    var innerCircleRadiusProgress = 1f
        set(value) {
            field = value
            updateColor()
            postInvalidate()
        }

    constructor(context: Context) : super(context) {
        init()
        isClickable = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        isClickable = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
        isClickable = false
    }

    private fun init() {
        fillPaint.style = Paint.Style.FILL
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // The view is a fixed 24dp square, and onMeasure reports this size instead of the parent's
        // measurement.
        val viewSize = ScreenUtils.dpToPx(context, 24f)
        setSize(viewSize, viewSize)
        setStartColor(context.resources.getColor(R.color.gradiant_start_dark))
        setEndColor(context.resources.getColor(R.color.gradient_center))
        updateColor()
    }

    private fun setEndColor(endColor: Int) {
        this.endColor = endColor
        invalidate()
    }

    private fun setSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        invalidate()
    }

    private fun setStartColor(startColor: Int) {
        this.startColor = startColor
        invalidate()
    }

    private fun updateColor() {
        // The inner progress goes through AnimationUtils.clamp with bounds 0.5 and 1.0, then
        // through mapValueFromRangeToRange from 0.5..1.0 onto 0.0..1.0, and the result is the
        // ArgbEvaluator fraction, where 0 gives startColor and 1 gives endColor.
        var factor: Float = AnimationUtils.clamp(innerCircleRadiusProgress.toDouble(), 0.5, 1.0).toFloat()
        factor = AnimationUtils.mapValueFromRangeToRange(factor.toDouble(), 0.5, 1.0, 0.0, 1.0).toFloat()
        fillPaint.color = argbEvaluator.evaluate(factor, startColor, endColor) as Int
    }

    fun initializeAnimation() {
        // Cancelling a running set first keeps two sets from writing the same properties; its
        // cancel listener also zeroes both values.
        animatorSet?.cancel()
        // Both values start at 0, so every radius is 0 and nothing visible is drawn during the 100
        // ms start delay.
        innerCircleRadiusProgress = 0f
        outerCircleRadiusProgress = 0f
        animatorSet = AnimatorSet()
        // The outer value swings from 0.5 to 1.0 and back every 800 ms forever; with maxRadius 36
        // px, the disc radius moves between 18 and 36 px.
        val outerCircleAnimator = ObjectAnimator.ofFloat(this, OUTER_CIRCLE_RADIUS, 0.5f, 1.0f).apply {
            duration = 800
            startDelay = 100
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = INTERPOLATOR
        }

        // The inner value swings from 0.6 to 1.0 with the same timing, so with maxRadius 36 px the
        // hole radius runs from 14.4 to 24 px and the centre dot from 7.2 to 12 px.
        val innerCircleAnimator = ObjectAnimator.ofFloat(this, INNER_CIRCLE_RADIUS, 0.6f, 1.0f).apply {
            duration = 800
            startDelay = 100
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = INTERPOLATOR
        }

        animatorSet?.apply {
            playTogether(outerCircleAnimator, innerCircleAnimator)
            addListener(object : AnimatorListenerAdapter() {
                // Zeroing both values on cancel leaves the view blank rather than frozen
                // mid-pulse.
                override fun onAnimationCancel(animation: Animator) {
                    innerCircleRadiusProgress = 0f
                    outerCircleRadiusProgress = 0f
                }
            })
            start()
        }
    }

    /**
     * The endless set stops when the view leaves its window, and starts again if it comes back.
     */
    override fun onDetachedFromWindow() {
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If initializeAnimation was never called, the set is null, the comparison is false and
        // nothing starts.
        if (animatorSet?.isStarted == false) initializeAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing goes to the offscreen bitmap so the CLEAR paint erases only its own pixels, in a
        // fixed order: outer disc, then the hole, then the centre dot inside the hole.
        this.canvas?.let {
            // Wipes the previous frame from the bitmap before the new circles are drawn.
            it.drawColor(0xffffff, PorterDuff.Mode.CLEAR)
            it.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), outerCircleRadiusProgress * maxRadius, fillPaint)
            it.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), innerCircleRadiusProgress * maxRadius * 2 / 3f, clearPaint)
            it.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), innerCircleRadiusProgress * maxRadius / 3, fillPaint)
        }
        bitmap?.let {
            // Copies the composed frame onto the view's canvas at its top-left corner.
            canvas?.drawBitmap(it, 0f, 0f, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Falls back to the parent's measurement if either stored size is 0.
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }
        setMeasuredDimension(viewWidth, viewHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maxRadius = w / 2
        // The bitmap is square, with a side equal to the width, and each size change replaces the
        // earlier one.
        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).also {
            canvas = Canvas(it)
        }
    }

    companion object {
        /**
         * These Property wrappers let ObjectAnimator write through the setters, so each animation
         * frame updates the color and schedules a redraw.
         */
        val INNER_CIRCLE_RADIUS: Property<RippleAnimationView, Float> = object : Property<RippleAnimationView, Float>(Float::class.java, "innerCircleRadius") {
            override fun get(`object`: RippleAnimationView): Float {
                return `object`.innerCircleRadiusProgress
            }

            override fun set(`object`: RippleAnimationView, value: Float) {
                `object`.innerCircleRadiusProgress = value
            }
        }

        val OUTER_CIRCLE_RADIUS: Property<RippleAnimationView, Float> = object : Property<RippleAnimationView, Float>(Float::class.java, "outerCircleRadius") {
            override fun get(`object`: RippleAnimationView): Float {
                return `object`.outerCircleRadiusProgress
            }

            override fun set(`object`: RippleAnimationView, value: Float) {
                `object`.outerCircleRadiusProgress = value
            }
        }

        /**
         * Shared by both animators of every instance.
         */
        private val INTERPOLATOR = DecelerateInterpolator()
    }
}
