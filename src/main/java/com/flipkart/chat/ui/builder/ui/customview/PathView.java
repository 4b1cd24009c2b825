/*
 * Draws a dashed L-shaped guide line with stroke width, color, dash and gap lengths taken from
 * resources. The line runs vertically from the start point to the end's y, then horizontally to
 * the end point. The path and paint are built once in the constructor and reused on every draw.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.flipkart.chat.ui.builder.R;

public class PathView extends View {

    private Paint mPaint;
    private Path mPath;

    public PathView(Context context, float startX, float startY, float endX, float endY) {
        super(context);
        init(context, startX, startY, endX, endY);
    }

    private void init(Context context, float startX, float startY, float endX, float endY) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.guide_line_width));
        mPaint.setColor(context.getResources().getColor(R.color.guide_line_color));
        mPath = new Path();

        // Example: start (10,0) and end (50,80) trace (10,0) to (10,80) to (50,80).
        mPath.moveTo(startX, startY);
        mPath.lineTo(startX, endY);
        mPath.lineTo(endX, endY);

        PathMeasure pathMeasure = new PathMeasure(mPath, false);
        float length = pathMeasure.getLength();

        float dashPathLength = context.getResources().getDimension(R.dimen.dash_length);
        float dashGapLength = context.getResources().getDimension(R.dimen.gap_length);
        // Dash and gap lengths alternate along the whole stroke, beginning at phase 0.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{dashPathLength, dashGapLength}, 0);
        mPaint.setPathEffect(dashPathEffect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path uses this view's own coordinates, so the points passed in must fall inside its
        // bounds to be seen.
        canvas.drawPath(mPath, mPaint);
    }
}
