/*
 * Draws concentric filled circles centred in the view that pulse in radius and fade in and out.
 * setupView reads the colour and duration from a ProductPageData and creates rippleCount Ripple
 * objects, each owning its own AnimatorSet. startAnimation then starts them staggered by
 * rippleDelay. Each animated radius change calls back through RippleCallback.onUpdate, which
 * invalidates the view, and onDraw paints every ripple into an offscreen bitmap, sized in
 * onSizeChanged, before copying it onto the screen canvas. setupView must run before
 * startAnimation, because until then the ripple list is empty and nothing animates.
 */
package com.flipkart.shopsy.voice.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.flipkart.shopsy.utils.ScreenUtils
import animation.Animation2
import animationmodel.ProductPageData

internal class InflateDeflateRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    ringSpacingDp: Int = 5,
    private val rippleCount: Int = 2,
    private val rippleDelay: Long = 500,
) : View(context, attrs, defStyleAttr),
    RippleCallback {
    private val circlePaint = Paint()
    private val clearPaint = Paint()
    /**
     * Largest ring radius in pixels, half the view width; it is set in onSizeChanged and stays
     * zero until then.
     */
    private var maxRadius = 0

    /**
     * Offscreen canvas backed by rippleBitmap; both stay null until the view first gets a nonzero
     * size, and onDraw draws nothing while they are null.
     */
    private var rippleCanvas: Canvas? = null
    private var rippleBitmap: Bitmap? = null

    private val ripples = mutableListOf<Ripple>()
    /**
     * Pixels by which each successive ring's radius is reduced, so ring i peaks at maxRadius minus
     * i times this value.
     */
    private val ringSpacing = ScreenUtils.dpToPx(context, ringSpacingDp.toFloat())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        rippleCanvas?.let {
            // Paint full canvas with transparent color
            it.drawColor(0xFFFFFF, PorterDuff.Mode.CLEAR)

            // Draw ripples as circles
            for (i in ripples.indices) {
                val ripple = ripples[i]
                circlePaint.alpha = ripple.circleAlphaProgress
                // Radius example: a width of 200 gives maxRadius 100, and with a ringSpacing of 10
                // px, ring 1 at progress 0.7 has a radius of 0.7 × 90 = 63.
                it.drawCircle(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    ripple.circleRadiusProgress * (maxRadius - i * ringSpacing),
                    circlePaint,
                )
            }
        }

        // Draw allocated bitmap on provided canvas
        rippleBitmap?.let { canvas.drawBitmap(it, 0F, 0F, null) }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects zero sizes, so a collapsed view keeps its previous bitmap;
        // otherwise every size change replaces the bitmap and canvas.
        if (w > 0 && h > 0) {
            maxRadius = w / 2
            rippleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            rippleBitmap?.let { rippleCanvas = Canvas(it) }
        }
    }

    override fun onUpdate() {
        // postInvalidate lets the animator callback schedule a redraw from any thread.
        postInvalidate()
    }

    private fun addRipples(animation: Animation2?) {
        // Each call appends rippleCount more ripples without clearing the existing ones; any other
        // Animation2 type adds nothing.
        if (animation is ProductPageData) repeat(rippleCount) { ripples.add(Ripple(animation, this)) }
    }

    fun setupView(
        anim: Animation2,
        height: Int,
        width: Int,
    ) {
        // Needs the view to already have layout params, since the height and width are written
        // into that object.
        val layoutParams = this.getLayoutParams()
        layoutParams.height = height
        layoutParams.width = width
        this.layoutParams = layoutParams
        setupView(anim)
    }

    fun startAnimation() {
        visibility = VISIBLE
        // Ripple i starts after rippleDelay × i ms, so with the defaults the two rings start at 0
        // and 500 ms.
        ripples.forEachIndexed { i, ripple ->
            ripple.start(rippleDelay * i)
        }
    }

    fun stopAnimation() {
        // Cancelling each ripple also resets its radius and alpha to 0 through the cancel
        // listener.
        visibility = INVISIBLE
        ripples.forEach { ripple -> ripple.stop() }
    }

    fun setupView(anim: Animation2) {
        if (anim is ProductPageData) {
            circlePaint.style = Paint.Style.FILL
            // Color.parseColor throws IllegalArgumentException for a colour string it does not
            // recognise.
            circlePaint.color = Color.parseColor(anim.rippleColor)

            clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            addRipples(anim)
        }
    }

    /**
     * Animates one ring's radius fraction and alpha, and reports radius changes to the owning view
     * through rippleCallback.
     */
    data class Ripple(val rippleAnimation: ProductPageData, val rippleCallback: RippleCallback) {
        val animatorSet = AnimatorSet()

        private val circleRadiusProperty = CircleRadiusProperty(Float::class.java)
        private val circleAlphaProperty = CircleAlphaProperty(Int::class.java)

        /**
         * Alpha runs from 100 to 20 and back forever, in step with the radius animator because
         * both use rippleDuration.
         */
        val alphaAnimator =
            ObjectAnimator.ofInt(this, circleAlphaProperty, 100, 20)

        /**
         * The radius fraction swings between 0.7 and 1 of the ring's maximum radius.
         */
        val circleAnimator =
            ObjectAnimator.ofFloat(this, circleRadiusProperty, 0.7f, 1f)

        init {
            with(circleAnimator) {
                duration = rippleAnimation.rippleDuration.toLong()
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = DecelerateInterpolator()
            }

            with(alphaAnimator) {
                duration = rippleAnimation.rippleDuration.toLong()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }

        /**
         * Only this setter calls onUpdate; alpha changes are drawn on the redraw that the radius
         * animator triggers.
         */
        var circleRadiusProgress = 1f
            set(value) {
                field = value
                rippleCallback.onUpdate()
            }
        var circleAlphaProgress = 0

        fun start(delay: Long) {
            alphaAnimator.startDelay = delay
            circleAnimator.startDelay = delay

            // Both animators get the same start delay, so they stay in phase.
            animatorSet.playTogether(circleAnimator, alphaAnimator)
            animatorSet.addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Zero radius and alpha make the ring draw nothing when the set starts or
                        // is cancelled.
                        circleRadiusProgress = 0f
                        circleAlphaProgress = 0
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        circleRadiusProgress = 0f
                        circleAlphaProgress = 0
                    }
                },
            )

            animatorSet.start()
        }

        fun stop() {
            animatorSet.cancel()
        }

        /**
         * With a Property object, ObjectAnimator calls these get and set overrides directly
         * instead of looking up setters by the name string.
         */
        class CircleRadiusProperty(type: Class<Float>) : Property<Ripple, Float>(type, "circleRadiusProgress") {
            override fun get(ripple: Ripple) = ripple.circleRadiusProgress

            override fun set(
                ripple: Ripple,
                value: Float,
            ) {
                ripple.circleRadiusProgress = value
            }
        }

        class CircleAlphaProperty(type: Class<Int>) : Property<Ripple, Int>(type, "circleAlphaProgress") {
            override fun get(ripple: Ripple) = ripple.circleAlphaProgress

            override fun set(
                ripple: Ripple,
                value: Int,
            ) {
                ripple.circleAlphaProgress = value
            }
        }
    }
}
