/*
 * Draws one dashed line across the view: horizontal through the vertical middle, or vertical
 * through the horizontal middle. Both constructors end in configure, which stores the settings and
 * builds the single Paint that onDraw uses. Each setter updates its field and that same paint
 * together, then calls invalidate so the next draw picks up the change. With no XML values the
 * line is light gray, 1dp thick, with 1dp dashes, 2dp gaps and horizontal orientation.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flipkart.layoutengine.parser.ParseHelper;
import com.flipkart.shopsy.R;

public class DividerView extends View {

    private int color;
    private int dashGap;
    private int dashLength;
    private int dashThickness;

    private Paint paint;

    /**
     * Holds a LinearLayout orientation constant; onDraw treats any value other than HORIZONTAL as
     * vertical.
     */
    private int lineOrientation;

    public DividerView(Context context) {
        super(context);
        // ParseHelper turns the dp strings into pixel sizes, and the int cast drops any fraction.
        int defGap = (int) ParseHelper.parseDimension("2dp", context);
        int defLen = (int) ParseHelper.parseDimension("1dp", context);
        int defThick = (int) ParseHelper.parseDimension("1dp", context);
        configure(Color.LTGRAY, defThick, defLen, defGap, LinearLayout.HORIZONTAL);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Stores the values and builds the paint once; the setters below update its color, stroke
     * width and dash pattern.
     */
    private void configure(int color, int dashThickness, int dashLength, int dashGap, int lineOrientation) {
        this.color = color;
        this.dashThickness = dashThickness;
        this.dashLength = dashLength;
        this.dashGap = dashGap;
        this.lineOrientation = lineOrientation;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashThickness);
        // The interval array is {on, off} with phase 0, so the line starts with a dash; with the
        // defaults that is 1 pixel-dp drawn, 2 skipped, repeating.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        // The view is drawn through a software layer that is given this same paint object.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int lineColor;
        int dThick, dLen, dGap, orientation;
        // Passing 0 for both default style arguments means values come only from the XML
        // attributes and the theme.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            // attribute indices: 0 color, 1 dash gap, 2 dash length, 3 dash thickness, 4 orientation
            dGap = a.getDimensionPixelSize(1, (int) ParseHelper.parseDimension("2dp", context));
            dLen = a.getDimensionPixelSize(2, (int) ParseHelper.parseDimension("1dp", context));
            dThick = a.getDimensionPixelSize(3, (int) ParseHelper.parseDimension("1dp", context));
            lineColor = a.getColor(0, Color.LTGRAY);
            orientation = a.getInt(4, LinearLayout.HORIZONTAL);
        } finally {
            //free memory after reading attributes
            a.recycle();
        }
        // Runs after recycle because it only needs the locals that were copied out of the
        // TypedArray.
        configure(lineColor, dThick, dLen, dGap, orientation);
    }

    /**
     * Only the exact lowercase string "vertical" gives VERTICAL; null, "Vertical" or any other
     * text gives HORIZONTAL.
     */
    public static int parseOrientation(String o) {
        return "vertical".equals(o) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
    }

    public int getColor() {
        return color;
    }

    public int getDashGap() {
        return dashGap;
    }

    public int getDashLength() {
        return dashLength;
    }

    public int getDashThickness() {
        return dashThickness;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 300 by 10 pixel horizontal view this draws from (0,5) to (300,5); the stroke
        // straddles that center line.
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;

        if (lineOrientation == LinearLayout.HORIZONTAL) {
            y0 = y1 = getHeight() * 0.5f;
            x1 = getWidth();
        } else {
            x0 = x1 = getWidth() * 0.5f;
            y1 = getHeight();
        }

        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setDashGap(int dashGap) {
        this.dashGap = dashGap;
        // A DashPathEffect has no setters, so changing either interval builds a new one from this
        // value and the other current field.
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        invalidate();
    }

    public void setDashLength(int dashLength) {
        this.dashLength = dashLength;
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0));
        invalidate();
    }

    public void setDashThickness(int dashThickness) {
        this.dashThickness = dashThickness;
        paint.setStrokeWidth(dashThickness);
        invalidate();
    }

    public void setLineOrientation(int mOrientation) {
        // No paint change is needed because onDraw reads the orientation on each draw.
        this.lineOrientation = mOrientation;
        invalidate();
    }
}
