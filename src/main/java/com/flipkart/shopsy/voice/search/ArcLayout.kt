/*
 * A FrameLayout that draws its children into an offscreen layer, then erases the area above a
 * quadratic curve so its top edge looks like an arc. arcRadius is read once from a dimension
 * resource, onSizeChanged rebuilds the path for the current width, and draw uses that path on each
 * frame.
 */
package com.flipkart.shopsy.voice.search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import com.flipkart.shopsy.R

class ArcLayout : FrameLayout {
    /**
     * CLEAR mode wipes the pixels under the drawn path to full transparency.
     */
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val arcPath = Path()
    private var arcRadius: Float = 0f

    private val paint = Paint()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    init {
        initPaint()
    }

    private fun initPaint() {
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        // Loaded in init, before any size change, so onSizeChanged always builds the path with the
        // real radius.
        arcRadius = context.resources.getDimension(R.dimen.ps_arc_radius)
    }

    override fun draw(canvas: Canvas) {
        // The offscreen layer keeps CLEAR to this view's own pixels; without it the path would
        // punch through whatever is drawn beneath the view.
        val checkpoint = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        paint.xfermode = clearXfermode
        canvas.drawPath(arcPath, paint)
        paint.xfermode = null
        canvas.restoreToCount(checkpoint)
    }

    // The region above the curve, which draw() clears.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        arcPath.reset()
        // The curve starts arcRadius down the left edge, and its control point sits at -arcRadius
        // over the middle; with r = 20 the midpoint y is 0.25·20 + 0.5·(−20) + 0.25·20 = 0, so the
        // arc just touches the top.
        arcPath.moveTo(0f, arcRadius)
        arcPath.quadTo((width / 2).toFloat(), -arcRadius, width.toFloat(), arcRadius)
        // Closing along the top edge turns the curve into a filled region covering only the two
        // top corners.
        arcPath.lineTo(width.toFloat(), 0f)
        arcPath.lineTo(0f, 0f)
        arcPath.close()
    }
}
