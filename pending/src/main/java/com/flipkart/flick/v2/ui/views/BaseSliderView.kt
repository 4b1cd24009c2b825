/*
 * Draws a horizontal track split into equal sections, with a thumb and a floating balloon, and
 * lets the user drag or tap the thumb onto section boundaries. onMeasure sets the track ends and
 * the section length from padding, thumb size, balloon width and subclass padding. onDraw paints
 * the track, hands the canvas to onDrawPoints with its origin at the track start, and then draws
 * the thumb. Touch input snaps x to a section, recomputes value, refreshes the balloon through
 * onUpdateBalloonText and reports through notifyPositionChanged. Subclasses must set minValue,
 * unitValue and value before the view is measured, because the section length and valueIndex both
 * divide by them.
 */
package com.flipkart.flick.v2.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.flipkart.flick.v2.R
import com.flipkart.flick.v2.core.utils.PixelUtils
import kotlin.math.abs
import kotlin.math.round

/*
    A slider that takes a series of points to show. Accompanied by labels, rendered at intervals
 */
abstract class BaseSliderView<T>(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attr, defStyle) {

    /**
     * Only one listener is held, so a new call replaces the old one; subclasses call it from
     * notifyPositionChanged.
     */
    fun setSliderChangeListener(listener: SliderChangeListener<T>) {
        onSliderChangeListener = listener
    }

    /**
     * The setter takes a color resource id and resolves it, so the stored field is always a color
     * int; the initial value is already a color int.
     */
    var sliderColor = Color.WHITE
        set(value) {
            field = ContextCompat.getColor(context, value)
            invalidate()
        }

    /**
     * Setting null leaves the current color in place. Once set, onDraw paints the part of the
     * track up to the thumb in this color; while it is null, the whole track is drawn in
     * sliderColor.
     */
    var sliderProgressColor: Int? = null
        set(value) {
            if (value != null) {
                field = ContextCompat.getColor(context, value)
                invalidate()
            }
        }

    /**
     * The setter passes its input through PixelUtils.getPx before storing it, as the other size
     * setters do.
     */
    var sliderThickness: Float = PixelUtils.getPx(8f)
        set(value) {
            field = PixelUtils.getPx(value)
            invalidate()
        }

    /**
     * Its intrinsic size also sets the track insets, the touch radius and the wrapped height in
     * onMeasure.
     */
    var thumbDrawable: Drawable =
        resources.getDrawable(
            R.drawable.slider_thumb,
            context.theme
        )
        set(value) {
            field = value
            invalidate()
        }

    var markerIndicatorColor = Color.BLACK
        set(value) {
            field = ContextCompat.getColor(context, value)
            invalidate()
        }

    var markerIndicatorWidth: Float = PixelUtils.getPx(4f)
        set(value) {
            field = PixelUtils.getPx(value)
            invalidate()
        }

    var markerTextColor = Color.WHITE
        set(value) {
            field = ContextCompat.getColor(context, value)
            invalidate()
        }

    var markerTextSize: Float = PixelUtils.getPx(14f)
        set(value) {
            field = PixelUtils.getPx(value)
            invalidate()
        }

    /**
     * This value is negative by default. onDrawPoints shifts labels and the balloon by it, and
     * onMeasure subtracts its magnitude from the height.
     */
    var markerTextTopMargin: Float = PixelUtils.getPx(-26f)
        set(value) {
            field = PixelUtils.getPx(value)
            invalidate()
        }

    private var markerTypeface: Typeface = Typeface.DEFAULT_BOLD
    /**
     * This property is backed by markerTypeface, and setting it redraws the view.
     */
    var marketTextTypeface: Typeface
        get() = markerTypeface
        set(value) {
            markerTypeface = value
            invalidate()
        }

    /**
     * The setter also pushes the resolved color into the balloon's TextView at once, because that
     * view does not draw with paint.
     */
    var balloonTextColor = Color.BLACK
        set(value) {
            field = ContextCompat.getColor(context, value)
            balloonText?.setTextColor(field)
            invalidate()
        }

    /**
     * drawBalloon applies this vertical offset to lift the balloon above its anchor point.
     */
    private var balloonOffsetY: Float = PixelUtils.getPx(-34f)

    /**
     * This also sets isClickable. When false, onTouchEvent passes every event straight to View.
     */
    var isClickEnabled = true
        set(value) {
            field = value
            isClickable = value
        }

    protected var minValue = 0
    protected var maxValue = 100
    protected var unitValue = 0
    protected var value = 0
    /**
     * This is the section index of the current value; for example, min 0, unit 10 and value 30
     * give 3. unitValue must be non-zero before this is read.
     */
    protected val valueIndex: Int
        get() {
            return (value - minValue) / (unitValue)
        }
    protected val paint = Paint()
    protected val markerTextRect = Rect()

    protected var onSliderChangeListener: SliderChangeListener<T>? = null

    private var sliderStart = 0f
    private var sliderY = 0f
    private var sliderEnd = 0f
    private var sliderLength = 0f
    /**
     * This is the pixel width of one section, set in onMeasure; subclasses step the canvas by it
     * when drawing points.
     */
    protected var sliderSectionLength = 0f
    /**
     * This is true from a down on the thumb until the release animation ends. While it is true,
     * onDraw uses thumbX instead of the value's position.
     */
    private var thumbDragging = false
    private var thumbX: Float = 0f
    private var lastPositionX = 0f
    /**
     * The balloon is inflated without a parent and never attached, so updateBalloon measures and
     * lays it out by hand, and it is drawn straight onto this view's canvas.
     */
    private var balloonView = inflate(context, R.layout.slider_tooltip_view, null)
    private val balloonText = balloonView.findViewById<TextView>(R.id.tooltip_text)
    private val balloonArrow = balloonView.findViewById<ImageView>(R.id.tooltip_arrow)

    init {
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER
        balloonText?.setTextColor(balloonTextColor)
    }

    /**
     * This maps thumbX back to a value and rounds it: with sliderStart 50, section 20, minValue 0,
     * unitValue 10 and thumbX 90, (90-50)/20*10 gives 20.
     */
    private fun computeValue() {
        this.value =
            round(minValue + ((thumbX - sliderStart) / sliderSectionLength * unitValue)).toInt()
    }

    /**
     * Snapped positions repeat across many move events, so an unchanged x returns early and the
     * listener is not called again. computeValue must run before updateBalloon and
     * notifyPositionChanged, because both read value.
     */
    private fun moveThumb(positionX: Float) {
        if (positionX == lastPositionX) {
            return
        }
        lastPositionX = positionX
        thumbX = positionX

        computeValue()
        updateBalloon()
        invalidate()
        notifyPositionChanged(valueIndex)
    }

    /**
     * The hit test uses the thumb's resting position from valueIndex, not the thumbX field, and a
     * circle whose radius is the drawable's full intrinsic height.
     */
    private fun isTouchOnThumb(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        val thumbX = sliderStart + sliderSectionLength * valueIndex
        val thumbY = sliderY
        val deltaX = event.x - thumbX
        val deltaY = event.y - thumbY

        return (deltaX * deltaX + deltaY * deltaY <= thumbDrawable.intrinsicHeight * thumbDrawable.intrinsicHeight)
    }

    /**
     * This clamps x to the track ends, finds the section start at or left of x, then rounds to the
     * nearer boundary. With sliderStart 0 and section 20, x 33 stops at i=1 (20); the distance 13
     * exceeds 10, so it returns 40, while x 29 returns 20.
     */
    private fun snapToSection(positionX: Float): Float {
        if (positionX <= sliderStart) {
            return sliderStart
        }

        if (positionX >= sliderEnd) {
            return sliderEnd
        }

        var nearestPoint = 0f

        for (i in 0..numberOfSections()) {
            nearestPoint = sliderStart + sliderSectionLength * i
            if (nearestPoint <= positionX && (positionX - nearestPoint <= sliderSectionLength)) {
                break
            }
        }

        val distance = positionX - nearestPoint
        if (distance <= sliderSectionLength / 2.0f) {
            return nearestPoint
        } else
            return nearestPoint + sliderSectionLength
    }

    /**
     * The balloon's previous measured sizes are passed as specs. They carry no mode bits, so they
     * read as UNSPECIFIED and the balloon takes its own wanted size. It is then laid out at the
     * origin so it can draw without a parent.
     */
    private fun updateBalloon() {
        onUpdateBalloonText(balloonText)
        balloonView.measure(
            MeasureSpec.getSize(balloonView.measuredWidth),
            MeasureSpec.getSize(balloonView.measuredHeight)
        )
        balloonView.layout(
            0,
            0,
            balloonView.measuredWidth,
            balloonView.measuredHeight
        )
    }

    /**
     * Both arguments are drawable resource ids: one for the text background and one for the arrow
     * image.
     */
    fun setBalloonBackground(textBackground: Int, imageDrawable: Int) {
        balloonText?.background = resources.getDrawable(textBackground, context.theme)
        balloonArrow?.setImageDrawable(resources.getDrawable(imageDrawable, context.theme))
    }

    /**
     * This accepts touches within the track's x range and up to three track thicknesses above or
     * below its center line. It refuses them while a thumb drag is active.
     */
    private fun isTouchOnTrack(event: MotionEvent): Boolean {
        if (!isEnabled || thumbDragging) {
            return false
        }

        val allowedDeltaY = (sliderThickness * 3)
        val minY = sliderY - allowedDeltaY
        val maxY = sliderY + allowedDeltaY

        return event.x in sliderStart..sliderEnd && event.y in minY..maxY
    }

    /**
     * Callers translate to the anchor point first; this centers the balloon horizontally on that
     * point and moves it by balloonOffsetY.
     */
    protected fun drawBalloon(canvas: Canvas) {
        canvas.translate((-(balloonView.width / 2)).toFloat(), balloonOffsetY)
        balloonView.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            // After this translate, all drawing is relative to the track's left end on its center
            // line.
            translate(sliderStart, sliderY)

            save().let {
                paint.color = sliderColor
                paint.strokeWidth = sliderThickness
                paint.strokeCap = Paint.Cap.ROUND
                // With a progress color, the track splits at the thumb: the first segment spans
                // valueIndex sections, and the canvas moves to its end for the remainder.
                // restoreToCount undoes that move before the points are drawn.
                sliderProgressColor?.let { color ->
                    val progressLength = sliderSectionLength * valueIndex
                    paint.color = color
                    canvas.drawLine(0f, 0f, progressLength, 0f, paint)
                    translate(progressLength, 0f)
                    paint.color = sliderColor
                    canvas.drawLine(0f, 0f, sliderLength - progressLength, 0f, paint)
                } ?: run {
                    canvas.drawLine(0f, 0f, sliderLength, 0f, paint)
                }
                restoreToCount(it)
            }

            paint.strokeCap = Paint.Cap.BUTT

            // The subclass draws its points from the track start, and the save keeps its
            // translations from shifting the thumb.
            save().let {
                onDrawPoints(canvas)
                restoreToCount(it)
            }

            thumbDrawable.apply {
                val halfWidth = intrinsicWidth / 2
                val halfHeight = intrinsicHeight / 2
                // The bounds are centered on the origin, so the later translate puts the thumb's
                // center on the track.
                setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight)
            }

            // When no drag is active, the thumb snaps to the value's position. The translate
            // subtracts sliderStart because the origin is already there.
            if (!thumbDragging) {
                thumbX = sliderStart + sliderSectionLength * valueIndex
            }
            translate(thumbX - sliderStart, 0f)
            thumbDrawable.draw(canvas)
        }

    }

    abstract fun onDrawPoints(canvas: Canvas)

    abstract fun onUpdateBalloonText(text: TextView?)

    abstract fun numberOfSections(): Int

    abstract fun notifyPositionChanged(index: Int)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // This runs first because the balloon's measured width feeds the track insets below.
        updateBalloon()

        val thumbHalfWidth = (thumbDrawable.intrinsicWidth / 2).toFloat()
        val thumbHalfHeight = (thumbDrawable.intrinsicHeight / 2).toFloat()
        val balloonHalfWidth = (balloonView.measuredWidth / 2).toFloat()

        // The insets leave room for half the thumb and half the balloon, so neither is clipped at
        // the ends, plus subclass padding for the end labels.
        sliderStart =
            round(paddingLeft + thumbHalfWidth + sliderStartPadding + balloonHalfWidth)
        sliderEnd = round(measuredWidth - paddingRight - thumbHalfWidth - sliderEndPadding -
                balloonHalfWidth)
        sliderLength = sliderEnd - sliderStart
        // numberOfSections must be positive here.
        sliderSectionLength = sliderLength / numberOfSections()

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The wrapped height is the thumb plus the balloon plus the balloon's lift, minus the
        // label margin's magnitude. An EXACTLY spec replaces it, while the width always comes from
        // the spec size.
        var height: Int = (thumbDrawable.intrinsicHeight +
                balloonView.measuredHeight +
                abs(balloonOffsetY) -
                abs(markerTextTopMargin)).toInt()

        if (heightMode == MeasureSpec.EXACTLY) {
            height = desiredHeight
        }

        // This puts the track's center line half a thumb above the bottom edge.
        sliderY = height - thumbHalfHeight
        setMeasuredDimension(desiredWidth, height)
    }

    abstract val sliderStartPadding: Float
    abstract val sliderEndPadding: Float

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isClickEnabled) {
            return super.onTouchEvent(event)
        }
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                performClick()

                // This stops a scrolling parent from taking the gesture while the finger is down;
                // up or cancel releases it.
                parent.requestDisallowInterceptTouchEvent(true)

                // A down on the thumb starts a drag. A down elsewhere on the track jumps straight
                // to the nearest boundary without dragging, so later moves are ignored.
                thumbDragging = isTouchOnThumb(event!!)

                if (thumbDragging) {
                    invalidate()
                } else if (isTouchOnTrack(event)) {
                    thumbDragging = false
                    moveThumb(snapToSection(event.x))
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (thumbDragging) {
                    moveThumb(snapToSection(event!!.x))
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (thumbDragging) {
                    // The empty animation only delays clearing thumbDragging by 300 ms. Until it
                    // ends, onDraw keeps the thumb at thumbX and this method keeps returning true.
                    animate()
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {

                            override fun onAnimationEnd(animation: Animator) {
                                thumbDragging = false
                                invalidate()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                thumbDragging = false
                                invalidate()
                            }
                        })
                        .start()
                }
            }
        }

        // Returning true while dragging keeps the following move and up events coming to this
        // view.
        return thumbDragging || super.onTouchEvent(event)
    }

    /**
     * value has the subclass's type T, and index is the section index.
     */
    interface SliderChangeListener<T> {
        fun onChanged(value: T, index: Int)

    }
}
