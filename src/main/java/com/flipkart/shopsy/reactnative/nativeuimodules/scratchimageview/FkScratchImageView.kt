/*
 * Draws a scratch card. A cover, either an image loaded from scratchImageUrl or a default drawable
 * over a placeholder colour, is painted into a mutable bitmap, and touch strokes drawn with a
 * CLEAR paint erase it. onSizeChanged loads the cover until the first touch. Touches then pass
 * through startScratch, moveScratch and finishScratch, which extend one path and stamp it onto the
 * bitmap. After each stamp, a coroutine counts transparent pixels and reports the percentage on
 * the main thread. The card counts as revealed at the threshold, or on touch-up after a drag when
 * canRevealByTouchUp is set.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.scratchimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.flipkart.shopsy.R
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ScreenUtils
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FkScratchImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Left unset or blank, the view falls back to the bundled default image. Otherwise the URL is
     * sized to the view before loading.
     */
    lateinit var scratchImageUrl: String
    /**
     * The cover drawn over the fill. For a loaded image, it wraps the same bitmap the mask canvas
     * draws into.
     */
    private var overlayDrawable: BitmapDrawable? = null

    private val fillPaint = Paint()
    private val scratchPath = Path()
    private val circlePath = Path()
    private val bitmapPaint = Paint(Paint.DITHER_FLAG)
    /**
     * With CLEAR, every stroke sets the pixels it covers to fully transparent whatever its colour,
     * which is how scratching erases the cover. The 100 px width can be changed through
     * strokeWidth.
     */
    private val strokePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = Color.RED
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.BEVEL
        strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeWidth = 100f
    }

    /**
     * Becomes true on the first touch and never resets. After that, size changes no longer reload
     * the cover and late image loads are dropped.
     */
    private var scratchStarted: Boolean = false
    /**
     * Set by the first move of 4 px or more and never reset. So after any earlier drag, a plain
     * tap-up also reveals when canRevealByTouchUp is set.
     */
    private var hasMoved: Boolean = false
    private var scratchBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    /**
     * Set only by the touch-up reveal. The threshold path relies on isRevealThresholdReached
     * instead, which also blocks further touches.
     */
    private var revealed = false
    private lateinit var scratchJob: Job

    var strokeWidth: Float
        get() = strokePaint.strokeWidth
        set(width) {
            strokePaint.strokeWidth = width
        }

    private var lastX = 0f
    private var lastY = 0f
    /**
     * Percentage from 0 to 100, written only on the main thread. It stays 0 when no listener is
     * set, because measuring is skipped then.
     */
    var revealPercent = 0.0
    /**
     * Compared with revealPercent on the same 0 to 100 scale. With 50, half the pixels must be
     * transparent.
     */
    var revealPercentForFullReveal = 50f
    var canRevealByTouchUp = true
    var placeholderColor: String = "#FECC4D"
    /**
     * Converted from dp to px for the corner effect on the placeholder fill.
     */
    var cardCornerRadius: Int = 8
    var revealListener: ScratchListener? = null

    /**
     * Measuring happens only below the threshold and with a listener set. At most one job runs at
     * a time, so a stroke that ends while one is active is not measured until a later stroke.
     */
    private fun checkRevealed() {
        if (revealed) {
            if (::scratchJob.isInitialized) scratchJob.cancel()
            return
        }

        if (!isRevealThresholdReached() && revealListener != null) {
            if (::scratchJob.isInitialized && scratchJob.isActive) {
                return
            }
            // Measure the cleared area in the background and report the result on the main thread
            scratchJob = GlobalScope.launch(Dispatchers.Default) {
                try {
                    scratchBitmap?.let { bitmap ->
                        val updatedPercent = getTransparentPercent(bitmap)
                        withContext(Dispatchers.Main) {
                            // Checked again on the main thread, since a touch-up reveal may have
                            // changed state while pixels were counted. Example: with revealPercent
                            // 30, a count of 55 is reported as 55, and with the default threshold
                            // of 50 onRevealed follows.
                            if (!revealed && !isRevealThresholdReached()) {
                                val oldValue = revealPercent
                                revealPercent = updatedPercent
                                if (oldValue != updatedPercent) {
                                    revealListener?.onRevealPercentChanged(this@FkScratchImageView, updatedPercent)
                                }
                                if (isRevealThresholdReached()) {
                                    notifyRevealed()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while measuring ends this job quietly, and revealPercent keeps
                    // its last value.
                    this.cancel()
                }
            }
        }
    }

    /**
     * Fills the bitmap with the placeholder colour, then draws the overlay on top. A placeholder
     * of 0, as used for loaded images, is fully transparent, so that fill leaves the pixels as
     * they are. onImageLoaded fires on each call, so it can fire again after a later size change.
     */
    private fun drawScratchLayer(bounds: Rect, placeholder: Int, invalidate: Boolean) {
        fillPaint.color = placeholder
        fillPaint.pathEffect = CornerPathEffect(ScreenUtils.dpToPx(context, cardCornerRadius).toFloat())
        maskCanvas?.drawRect(bounds, fillPaint)

        overlayDrawable?.let { it.draw(maskCanvas ?: return) }
        if (invalidate) invalidate()
        revealListener?.onImageLoaded(this@FkScratchImageView)
    }

    /**
     * Ends the current segment at the last touch point and erases it from the bitmap. It then
     * restarts the path at that point so the next segment joins on, and checks how much is
     * revealed.
     */
    private fun drawPendingPath() {
        scratchPath.lineTo(lastX, lastY)
        maskCanvas?.drawPath(scratchPath, strokePaint)
        circlePath.reset()
        scratchPath.reset()
        scratchPath.moveTo(lastX, lastY)
        checkRevealed()
    }

    /**
     * The bitmap must be mutable, since a Canvas is made on it. A loadDrawable of false keeps the
     * overlay set before, which the default-image path relies on.
     */
    private fun setScratchBitmap(bitmap: Bitmap, placeholder: Int, loadDrawable: Boolean, invalidate: Boolean) {
        scratchBitmap = bitmap
        maskCanvas = Canvas(bitmap)

        if (loadDrawable) {
            overlayDrawable = BitmapDrawable(resources, bitmap)
        }

        val bounds = Rect(0, 0, bitmap.width, bitmap.height)
        overlayDrawable?.bounds = bounds

        drawScratchLayer(bounds, placeholder, invalidate)
    }

    fun isRevealThresholdReached() = revealPercent >= revealPercentForFullReveal

    private fun loadScratchImage() {
        // Default path: the bundled image is scaled to the view and drawn over a blank bitmap of
        // the same size filled with the placeholder colour. While width or height is 0, no bitmap
        // is made and nothing is drawn; the next size change tries again.
        if (!::scratchImageUrl.isInitialized || scratchImageUrl.isBlank()) {
            var drawable = BitmapFactory.decodeResource(resources, R.drawable.default_image)
            if (width > 0 && height > 0) {
                drawable = drawable.scale(width, height)
            }
            overlayDrawable = BitmapDrawable(resources, drawable)

            val createdBitmap = if (width > 0 && height > 0) Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) else null
            createdBitmap?.let { setScratchBitmap(it, Color.parseColor(placeholderColor), false, false) }

        } else ImageUtils.loadImage(
            context, ImageUtils.getRukminiUrl(scratchImageUrl, width, height)
        ) { bitmap: Bitmap? ->
            if (!this@FkScratchImageView.isAttachedToWindow) return@loadImage
            // Results for a view that is no longer attached are ignored. A bitmap that arrives
            // after scratching has begun is recycled so it does not replace the scratched layer.
            if (scratchStarted) {
                bitmap?.recycle()
                return@loadImage
            }
            var regularBitmap = bitmap!!
            // Canvas needs a mutable bitmap, so an immutable result is first copied to ARGB_8888.
            if (!regularBitmap.isMutable) {
                regularBitmap = regularBitmap.copy(Bitmap.Config.ARGB_8888, true)
            }
            regularBitmap?.let { setScratchBitmap(it, 0, true, true) }
        }
    }

    internal fun notifyRevealed(){
        revealListener?.onRevealed(this@FkScratchImageView)
    }

    private fun moveScratch(eventX: Float, eventY: Float) {
        val x = eventX
        val y = eventY
        val dx = abs(x - lastX)
        val dy = abs(y - lastY)
        // Moves under 4 px on both axes are skipped and lastX and lastY stay put, so small jitter
        // builds up until it crosses 4 px. Example: from (100,100), a move to (102,103) is
        // skipped. A move to (106,100) curves to the midpoint (103,100), and drawPendingPath then
        // draws the line on to (106,100).
        if (dx >= 4 || dy >= 4) {
            if (!hasMoved) hasMoved = true
            scratchPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
            drawPendingPath()
        }

        circlePath.reset()
        circlePath.addCircle(lastX, lastY, 30.toFloat(), Path.Direction.CW)
    }

    private fun startScratch(eventX: Float, eventY: Float) {
        // onScratchStarted fires once per view. Every touch-down starts a fresh path at the touch
        // point, so strokes never join across gestures.
        if (!scratchStarted) {
            scratchStarted = true
            revealListener?.onScratchStarted(this@FkScratchImageView)
        }

        scratchPath.reset()
        scratchPath.moveTo(eventX, eventY)
        lastX = eventX
        lastY = eventY
    }

    private fun finishScratch() {
        // A touch-up after any drag reveals at once without stamping the last segment. Otherwise
        // the pending segment is stamped and measured like a move.
        if (canRevealByTouchUp && hasMoved) {
            if (!revealed) {
                revealed = true
                notifyRevealed()
            }
        } else {
            drawPendingPath()
        }
    }

    fun dispose() {
        // Jobs run in GlobalScope, which is not tied to the view, so the owner calls this to stop
        // a pending measurement.
        if (::scratchJob.isInitialized) scratchJob.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stamped bitmap is drawn first, then the current unfinished path.
        scratchBitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, bitmapPaint)
        }
        canvas.drawPath(scratchPath, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reloads the cover on every size change until scratching starts, since both the default
        // bitmap and the requested image size depend on the view's size.
        if (scratchStarted) return

        loadScratchImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once the threshold is met, touches are consumed and ignored, so the card stays as it is.
        if (isRevealThresholdReached()) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startScratch(event.x, event.y)
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                moveScratch(event.x, event.y)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                finishScratch()
                invalidate()
            }
        }
        // Returns true for every event, ACTION_DOWN included, so the view receives the rest of
        // each gesture.
        return true
    }

    /**
     * Draws into a new ARGB_8888 bitmap of exactly the target size and leaves the source as is.
     * Example: scaling 200x100 to 400x300 uses factors 2.0 and 3.0, so the aspect ratio is not
     * kept.
     */
    fun Bitmap.scale(width: Int, height: Int): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(scaledBitmap)
        val matrix = Matrix().apply {
            setScale(width / this@scale.width.toFloat(), height / this@scale.height.toFloat())
        }
        canvas.drawBitmap(this, matrix, Paint())

        return scaledBitmap
    }

    /**
     * onRevealPercentChanged comes from the measuring job on the main thread, and only when the
     * value changes. onRevealed comes either from that job at the threshold or from a touch-up
     * reveal.
     */
    interface ScratchListener {
        fun onScratchStarted(view: FkScratchImageView)
        fun onRevealPercentChanged(view: FkScratchImageView, percent: Double)
        fun onImageLoaded(view: FkScratchImageView)
        fun onRevealed(view: FkScratchImageView)
    }

    companion object {
        // Share of fully transparent pixels in the bitmap, as a percentage
        private fun getTransparentPercent(bitmap: Bitmap?): Double {
            if (bitmap == null) return 0.0
            // One colour int per pixel, read the same way whatever the bitmap config.
            val array = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(array, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            var inCount = 0
            array.forEach {
                if (Color.alpha(it) == 0) inCount++
            }
            // Counts pixels whose alpha is zero. Example: 1,000 such pixels out of 4,000 gives
            // 25.0.
            return inCount.toDouble() / array.size * 100
        }
    }
}
