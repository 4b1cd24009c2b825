/*
 * Rounds chosen corners of a linear layout. It draws the usual content into an offscreen layer,
 * then erases a sliver at each corner with a transparent-clearing paint before compositing the
 * layer. Radii are read from the same styleable attributes the frame layout declares, or set later
 * through the setters. A radius of 0 or less leaves its corner square, and one oval and one path
 * are shared by every corner drawn.
 */
package com.flipkart.chat.ui.builder.ui.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.flipkart.chat.ui.builder.R;

public class RoundedCornerLinearLayout extends LinearLayout {

    /**
     * Paint with the CLEAR transfer mode and anti-aliasing, so erased corner edges are smoothed
     * rather than jagged.
     */
    private final Paint clearPaint = new Paint();

    private final Rect bounds = new Rect();
    private final RectF boundsF = new RectF();

    private RectF oval;
    private Path path;

    private int leftTopCornerRadius;
    private int rightTopCornerRadius;
    private int leftBottomCornerRadius;
    private int rightBottomCornerRadius;

    public RoundedCornerLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RoundedCornerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Uses horizontal physical dpi divided by 160: at xdpi 320, 10 dp gives 20 px, and fractions
     * are rounded.
     */
    public static int dpToPx(Context context, int dp) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        float px = dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT);

        return Math.round(px);
    }

    private void drawCorner(Canvas canvas, int x, int y, int horizontalRadius, int verticalRadius, int startAngle, int sweepAngle) {
        // Normalizes the box for negative radii. Bottom-right of a 300 by 200 bound at radius 20
        // gives the box 280 to 300 across and 180 to 200 down.
        oval.left = Math.min(x, x + horizontalRadius);
        oval.top = Math.min(y, y + verticalRadius);
        oval.right = Math.max(x, x + horizontalRadius);
        oval.bottom = Math.max(y, y + verticalRadius);

        path.reset();
        path.moveTo(x, y);

        path.lineTo(x, y + verticalRadius);
        // For bottom-left at radius 20 on height 200, the path goes (0,200) to (0,180), joins the
        // arc at (0,190), sweeps to (10,200) and closes at (0,200). That region is cleared.
        path.arcTo(oval, startAngle, sweepAngle);
        path.lineTo(x, y);

        path.close();

        canvas.drawPath(path, clearPaint);
    }

    private void init() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);

        oval = new RectF(0, 0, 0, 0);
        path = new Path();
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Clearing the will-not-draw flag makes the framework call this view's draw override
        // instead of skipping it.
        setWillNotDraw(false);

        if (attrs != null) {
            // Uses the RoundedCornerFrameLayout attribute set, so both layouts accept the same
            // four radius attributes in XML.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedCornerFrameLayout, defStyle, 0);

            // Each radius is read as a pixel dimension, cast to int, and defaults to 0 when
            // missing.
            leftTopCornerRadius = (int) a.getDimension(R.styleable.RoundedCornerFrameLayout_leftTopRadius, 0.0f);
            rightTopCornerRadius = (int) a.getDimension(R.styleable.RoundedCornerFrameLayout_rightTopRadius, 0.0f);
            leftBottomCornerRadius = (int) a.getDimension(R.styleable.RoundedCornerFrameLayout_leftBottomRadius, 0.0f);
            rightBottomCornerRadius = (int) a.getDimension(R.styleable.RoundedCornerFrameLayout_rightBottomRadius, 0.0f);

            a.recycle();
        }

        init();
    }

    private int pxToDp(Context context, int px) {
        // Converts back with the same xdpi factor: at xdpi 320, 20 px gives 10 dp.
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        float dp = px / (xdpi / DisplayMetrics.DENSITY_DEFAULT);

        return Math.round(dp);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void draw(Canvas canvas) {
        canvas.getClipBounds(bounds);
        boundsF.set(bounds);

        int count;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Drawing goes into a separate layer the size of the clip bounds, so clearing affects
            // only this view's output.
            count = canvas.saveLayer(boundsF, null, Canvas.ALL_SAVE_FLAG);
        } else {
            count = canvas.saveLayer(boundsF, null);
        }

        // Must run before the corner erasing, or later drawing would cover the cleared corners
        // again.
        super.draw(canvas);

        if (leftTopCornerRadius > 0) {
            drawCorner(canvas, 0, 0, leftTopCornerRadius, leftTopCornerRadius, 180, 90);
        }

        if (rightTopCornerRadius > 0) {
            // Width and height of the clip bounds locate the right and bottom corners; negative
            // radii and sweeps keep each cut facing inward.
            drawCorner(canvas, (int) boundsF.width(), 0, -rightTopCornerRadius, rightTopCornerRadius, 0, -90);
        }

        if (leftBottomCornerRadius > 0) {
            drawCorner(canvas, 0, (int) boundsF.height(), leftBottomCornerRadius, -leftBottomCornerRadius, 180, -90);
        }

        if (rightBottomCornerRadius > 0) {
            drawCorner(canvas, (int) boundsF.width(), (int) boundsF.height(), -rightBottomCornerRadius, -rightBottomCornerRadius, 0, 90);
        }

        // Returns the canvas to its state before saveLayer and blends the rounded layer in.
        canvas.restoreToCount(count);
    }

    public void setLeftBottomCornerRadius(int leftBottomCornerRadius) {
        // The stored radius is picked up on the next draw; values of 0 or below turn that corner
        // off.
        this.leftBottomCornerRadius = leftBottomCornerRadius;
    }

    public void setLeftTopCornerRadius(int leftTopCornerRadius) {
        this.leftTopCornerRadius = leftTopCornerRadius;
    }

    public void setRightBottomCornerRadius(int rightBottomCornerRadius) {
        this.rightBottomCornerRadius = rightBottomCornerRadius;
    }

    public void setRightTopCornerRadius(int rightTopCornerRadius) {
        this.rightTopCornerRadius = rightTopCornerRadius;
    }
}
