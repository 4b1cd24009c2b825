/*
 * Draws a horizontal bar split into one equal segment per item, separated by gaps: segments before
 * the current index are full, the current one is filled by itemProgress percent, and later ones
 * stay in the non-progress colour. setItemCount sets how many segments there are, and
 * setItemProgress picks the current item and its percentage and requests a redraw. onDraw derives
 * all geometry from the view's size on each pass, and the colour setters update the Paint used by
 * the next draw.
 */
package com.flipkart.stories.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MultiProgressBar extends View {

    private Paint progressPaint;
    private Paint nonProgressPaint;
    private Paint spacePaint;
    private int spaceColor = Color.TRANSPARENT;
    private int nonProgressColor = Color.GRAY;
    private int progressColor = Color.WHITE;
    private int itemCount;
    /**
     * Percentage of the current segment, kept between 0 and 100 by setItemProgress.
     */
    private float itemProgress;
    /**
     * Zero-based, unlike the 1-based index setItemProgress receives.
     */
    private int currentIndex;
    /**
     * Gap width in pixels, not in the unit it was given.
     */
    private int spaceBetweenItems;

    public MultiProgressBar(Context context) {
        super(context);
        initPaints(context);
    }

    public MultiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MultiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public MultiProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints(context);
    }

    /**
     * Filled width of a segment: e.g. with segmentWidth 90 and the current segment at 50 percent,
     * the current one gives 45, earlier ones 90 and later ones 0.
     */
    private int computeSegmentWidth(int segmentWidth, int index) {
        if (index < currentIndex) {
            return segmentWidth;
        } else if (index == currentIndex) {
            return (int) (segmentWidth * itemProgress / 100);
        } else {
            return 0;
        }
    }

    /**
     * Converts a value in the given TypedValue unit to pixels, using system resources when the
     * view has no context.
     */
    private float toPixels(int unit, float size) {
        final Context context = getContext();
        final Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    private void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(false);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);

        nonProgressPaint = new Paint();
        nonProgressPaint.setAntiAlias(false);
        nonProgressPaint.setStyle(Paint.Style.STROKE);
        nonProgressPaint.setColor(nonProgressColor);

        spacePaint = new Paint();
        spacePaint.setAntiAlias(false);
        spacePaint.setStyle(Paint.Style.STROKE);
        spacePaint.setColor(spaceColor);

        // Default gap of 7dp, stored already converted to pixels.
        setSpaceBetweenItems(TypedValue.COMPLEX_UNIT_DIP, 7);
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items there is nothing to split, and the division below would be by zero.
        if (itemCount == 0) {
            return;
        }
        int autoHeight = getHeight();
        int autoWidth = getWidth();

        // Width left after the gaps, split with integer division; e.g. width 300, 3 items and a
        // 14px gap give (300 - 28) / 3 = 90, leaving 2px undrawn at the right.
        int segmentWidth = (autoWidth - (itemCount - 1) * spaceBetweenItems) / itemCount;
        nonProgressPaint.setStrokeWidth(autoHeight);
        progressPaint.setStrokeWidth(autoHeight);
        spacePaint.setStrokeWidth(autoHeight);
        int start = 0;
        for (int i = 0; i < itemCount; i++) {
            int end = start + segmentWidth;
            // compute the progress bar
            int progressValue = computeSegmentWidth(segmentWidth, i);
            int progressEnd = start + progressValue;

            if (progressValue > 0) {
                canvas.drawLine(start, 0, progressEnd, 0, progressPaint);
            }
            // The unfilled rest of the segment; skipped only when the segment is full.
            if (progressValue < segmentWidth) {
                canvas.drawLine(progressEnd, 0, end, 0, nonProgressPaint);
            }

            start = end + spaceBetweenItems;
            // A gap is drawn after a segment only while its end lies left of the view's right
            // edge.
            if (end < autoWidth) {
                canvas.drawLine(end, 0, start, 0, spacePaint);
            }

        }
    }

    public void setItemCount(int itemCount) {
        // Stores the count without invalidating; it shows on the next draw.
        this.itemCount = itemCount;
    }

    public void setItemProgress(int currentIndex, float percentage) {
        // Rejects percentages outside 0 to 100 before any field changes, so the previous state is
        // kept.
        if (percentage > 100 || percentage < 0) {
            throw new IllegalStateException("Percentage can't be : " + percentage);
        }
        this.currentIndex = currentIndex - 1;
        this.itemProgress = percentage;
        invalidate();
    }

    public void setNonProgressColor(int color) {
        this.nonProgressColor = color;
        nonProgressPaint.setColor(color);
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
    }

    public void setSpaceBetweenItems(int unit, int space) {
        // Converts to pixels and truncates to int; it does not redraw.
        spaceBetweenItems = (int) toPixels(unit, space);
    }

    public void setSpaceColor(int spaceColor) {
        this.spaceColor = spaceColor;
        spacePaint.setColor(spaceColor);
    }
}
