/*
 * Maps an ordered list of text labels onto evenly spaced slider positions. init must run first: it
 * stores the labels, derives the step value from the range and the gap count, and may move the
 * thumb to a default label. Drawing, listener callbacks and balloon text then look labels up by
 * index.
 */
package com.flipkart.flick.v2.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

class DiscreteSliderView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : BaseSliderView<String>(context, attrs, defStyleAttr) {

    private var discretePoints :  List<String> = listOf()
    private var pointCount : Int = 0


    /**
     * Half the last label's measured text width, or 0 when there are no labels; the start padding
     * does the same with the first label.
     */
    override fun getSliderEndPadding(): Float {
        discretePoints.lastOrNull()?.let {
            paint.getTextBounds(it, 0, it.length, markerTextRect)
            return (markerTextRect.width() / 2).toFloat()
        }
        return 0f
    }

    override fun getSliderStartPadding(): Float {
        discretePoints.firstOrNull()?.let {
            paint.getTextBounds(it, 0, it.length, markerTextRect)
            return (markerTextRect.width() / 2).toFloat()
        }
        return 0f
    }

    fun init(discretePoints : List<String>, defaultPoint : String?) {
        this.discretePoints = discretePoints
        pointCount = discretePoints.size
        // Range 0 to 100 with five labels gives four gaps and a unit of 25.
        setUnitValue((maxValue - minValue) / numberOfSections())
        // An unknown default leaves value as is; a match at index 2 with unit 25 sets minValue +
        // 50.
        defaultPoint?.let {
            var pointIndex = discretePoints.indexOf(defaultPoint)
            if(pointIndex != -1)
                value = minValue + pointIndex * unitValue
        }
    }

    override fun notifyPositionChanged(valueIndex : Int) {
        onSliderChangeListener?.let { it.onChanged(discretePoints[valueIndex], valueIndex) }
    }

    override fun numberOfSections(): Int {
        return discretePoints.size - 1
    }

    override fun onDrawPoints(canvas: Canvas) {

        var index = minValue
        var i = 0
        while (i < pointCount) {
            if(i > 0 && i < pointCount -1) {
                paint.color = markerIndicatorColor
                canvas.drawLine(0.0f, 0f, markerIndicatorWidth, 0f, paint)
            }

            // Restoring here drops the vertical offset, so only the horizontal step carries over
            // to the next point.
            val checkpoint = canvas.save()
            val value = discretePoints[i];
            paint.color = markerTextColor
            canvas.translate(0f, markerTextTopMargin)

            // The point whose value equals the current value shows the balloon instead of its
            // label.
            if (index.toFloat() != this.value) {
                paint.textSize = markerTextSize
                paint.typeface = marketTextTypeface
                paint.getTextBounds(value, 0, value.length, markerTextRect);
                canvas.drawText(value, 0f, markerTextRect.height().toFloat(), paint)
            }
            else
                drawBalloon(canvas)

            canvas.restoreToCount(checkpoint)
            canvas.translate(sliderSectionLength, 0f)
            index += unitValue.toInt()
            i++
        }
    }

    override fun onUpdateBalloonText(textView: TextView?) {
        textView?.text = discretePoints[valueIndex]
    }
}
