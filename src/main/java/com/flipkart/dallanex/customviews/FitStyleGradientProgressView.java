/*
 * Draws a progress ring over a circle background drawable, starting at twelve o'clock and sweeping
 * clockwise in proportion to a progress value from 0 to 100. Stroke width, colour and initial
 * progress come from XML attributes, and setProgress recomputes the sweep and redraws. The view
 * measures itself square, and onSizeChanged insets the arc bounds by half the stroke so the whole
 * stroke stays inside the view.
 */
package com.flipkart.dallanex.customviews;

import app.hardware.DrawableIds;
import app.hardware.StyleableIds;

import device.DeviceUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FitStyleGradientProgressView extends View {
    private Paint arcPaint;
    private float sweepAngle;
    private float strokeWidth;
    private float progress;
    private int arcRadius;
    private RectF arcBounds;

    public FitStyleGradientProgressView(Context context) {
        super(context);
        initView(context, null);
    }

    public FitStyleGradientProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FitStyleGradientProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public FitStyleGradientProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void updateSweepAngle() {
        if (progress <= 100 && progress >= 0) {
            // Example: progress 25 gives 25*360/100 = 90 degrees, a quarter ring.
            this.sweepAngle = progress * 360 / 100;
            return;
        }
        // Values outside 0 to 100 draw no arc.
        this.sweepAngle = 0;
    }

    private void initView(Context context, AttributeSet attrs) {
        int defaultStrokeWidth = DeviceUtils.convertDpToPx(context, 8);
        arcBounds = new RectF();
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        // Without attributes, strokeWidth stays 0 and the paint keeps its default colour.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FitStyleGradientProgressView);
            strokeWidth = a.getDimensionPixelSize(StyleableIds.FitStyleGradientProgressView_gradientArcWidth, defaultStrokeWidth);
            int arcColor = a.getColor(StyleableIds.FitStyleGradientProgressView_gradientArcColor, Color.BLACK);
            progress = a.getFloat(StyleableIds.FitStyleGradientProgressView_gradientArcProgress, 0);
            arcPaint.setColor(arcColor);
            arcPaint.setStrokeWidth(strokeWidth);
            a.recycle();
        }

        // Half the stroke is inset because the stroke is centred on the arc path and would
        // otherwise be cut off at the edges.
        arcBounds.top = strokeWidth / 2f;
        arcBounds.left = strokeWidth / 2f;
        updateSweepAngle();
        setBackgroundResource(DrawableIds.circle_background);
    }

    public float getProgress(){
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // arcRadius only guards drawing; it stays 0 until a size is known.
        if (arcRadius > 0) {
            canvas.drawArc(arcBounds, -90, sweepAngle, false, arcPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the smaller side, e.g. 300 by 200 becomes 200 by 200.
        int chosenDimension = Math.min(getMeasuredHeight(), getMeasuredWidth());
        setMeasuredDimension(chosenDimension, chosenDimension);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200 px view with an 8 px stroke gets bounds from 4 to 196 and arcRadius
        // (200-16)/2 = 92.
        arcBounds.bottom = h - strokeWidth / 2f;
        arcBounds.right = w - strokeWidth / 2f;
        arcRadius = (int) (h - 2 * strokeWidth) / 2;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        updateSweepAngle();
        invalidate();
    }


}
