/*
 * Integer slider from minValue to maxValue in steps of a granularity, with labels at the track
 * ends and a balloon showing the current value as grouped digits. init must run before layout,
 * because the base class divides by unitValue and numberOfSections. Each change reports the raw
 * int value and its index to the listener.
 */
package com.flipkart.flick.v2.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView
import java.text.DecimalFormat
import java.text.NumberFormat

class ContinuousSliderView(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) :
    BaseSliderView<Int>(context, attr, defStyle) {

    private var valueFormat: String? = null

    private var startText: String? = null

    private var endText: String? = null

    private var numberFormat: NumberFormat? = null

    /**
     * If the range is not a multiple of granularity, maxValue drops to the last reachable step:
     * min 0, max 105 and granularity 10 give max 100. textPlaceholder takes an int through %d for
     * the default labels and, after the replace, an already formatted string through %s for the
     * balloon.
     */
    fun init(
        minValue: Int, maxValue: Int, granularity: Int, defaultValue: Int?,
        textPlaceholder: String, startText: String?, endText: String?
    ) {
        this.minValue = minValue
        this.maxValue = maxValue
        this.value = defaultValue ?: minValue
        this.unitValue = granularity
        if ((maxValue - minValue) % unitValue != 0) {
            this.maxValue = maxValue - (maxValue - minValue) % unitValue
        }

        this.valueFormat = textPlaceholder.replace("%d", "%s", false)
        this.startText = startText ?: String.format(textPlaceholder, minValue)
        this.endText = endText ?: String.format(textPlaceholder, maxValue)
        this.numberFormat = DecimalFormat(PRICE_FORMAT_SPECIFIER)
    }

    override fun notifyPositionChanged(index: Int) {
        onSliderChangeListener?.onChanged(value, index)
    }

    /**
     * This walks every step from minValue, moving the canvas one section per step so the origin
     * sits on each point. The current value draws the balloon and no label, and because that case
     * is checked first, it hides the start or end label when the value sits at either end.
     */
    override fun onDrawPoints(canvas: Canvas) {
        var value: Int
        value = minValue
        while (value <= maxValue) {
            val text: String?
            when (value) {
                this.value -> {
                    canvas.save().let {
                        canvas.translate(0f, markerTextTopMargin)
                        drawBalloon(canvas)
                        canvas.restoreToCount(it)
                    }
                    text = null
                }
                minValue -> {
                    text = startText
                }
                maxValue -> {
                    text = endText
                }
                else -> {
                    text = null
                }
            }
            if (text != null) {
                canvas.save().let {
                    paint.color = markerTextColor
                    paint.textSize = markerTextSize
                    canvas.translate(0f, markerTextTopMargin)
                    // The text's baseline sits one text height below the margin offset.
                    paint.getTextBounds(text, 0, text.length, markerTextRect)
                    canvas.drawText(
                        text, 0f, markerTextRect.height().toFloat(), paint
                    )
                    canvas.restoreToCount(it)
                }
            }
            canvas.translate(sliderSectionLength, 0f)
            value += unitValue
        }
    }

    /**
     * This is half the start label's width, measured with the paint's current settings, so a label
     * centered on the first point fits; it is zero when there is no label.
     */
    override val sliderStartPadding: Float
        get() {
            startText?.let {
                paint.getTextBounds(it, 0, it.length, markerTextRect)
                return (markerTextRect.width() / 2).toFloat()
            } ?: run {
                return 0f
            }
        }

    override val sliderEndPadding: Float
        get() {
            endText?.let {
                paint.getTextBounds(it, 0, it.length, markerTextRect)
                return (markerTextRect.width() / 2).toFloat()
            } ?: run {
                return 0f
            }

        }

    /**
     * For example, a range of 0..100 with granularity 10 gives 10 sections and 11 points.
     */
    override fun numberOfSections(): Int {
        return (maxValue - minValue) / unitValue
    }

    override fun onUpdateBalloonText(text: TextView?) {
        val formattedValue = numberFormat?.format(value)
        text?.text = valueFormat?.let { String.format(it, formattedValue) }
    }

    companion object {
        private const val PRICE_FORMAT_SPECIFIER = "#,##,###"
    }
}
