/*
 * Draws a line from the layout's top-left corner to its bottom-right corner on top of its
 * children. The line takes the configured color and width only while strikeThrough is on;
 * otherwise the paint stays fully transparent and the line is invisible. Color and width come from
 * styled XML attributes, default to light gray and 2 px, and each setter triggers a redraw.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.flipkart.shopsy.AppStyleables;

/**
 * Draws a line along the diagonal of the layout, creating a strike through effect
 *
 */
public class ObliqueStrikeThroughLinearLayout extends LinearLayout {
    /**
     * Starts off, so no line is visible until setIsStrikeThrough(true) is called.
     */
    private boolean strikeThrough = false;
    private int strikeColor = Color.LTGRAY;
    private float strikeWidth = 2;

    public ObliqueStrikeThroughLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    public ObliqueStrikeThroughLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(context, attrs);
    }

    public ObliqueStrikeThroughLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public ObliqueStrikeThroughLinearLayout(Context context) {
        // This constructor skips readStyleAttributes, so the field defaults for color and width
        // stay in force.
        super(context);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        setWillNotDraw(false);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, AppStyleables.ObliqueStrikeThroughLinearLayout, 0, 0);

        // Retrieve the values from the TypedArray and store into
        // fields of this class.
        try {
            // Index 1 of the styleable array is read as a whole-pixel dimension and index 0 as a
            // color, with the same defaults as the fields.
            strikeWidth = a.getDimensionPixelSize(1, 2);
            strikeColor = a.getColor(0, Color.LTGRAY);
        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Calling super first draws the children, so the line lands over them rather than under
        // them.
        super.dispatchDraw(canvas);
        Paint p = new Paint();
        p.setColor(Color.TRANSPARENT);
        canvas.drawPaint(p);
        if (strikeThrough) {
            p.setColor(strikeColor);
            p.setStrokeWidth(strikeWidth);
        }
        // Runs on every draw; for a 300x100 px layout the line goes from (0,0) to (300,100), drawn
        // transparent unless strikeThrough is set.
        canvas.drawLine(0, 0, this.getWidth(), this.getHeight(), p);
    }

    public int getStrikeColor() {
        return strikeColor;
    }

    public float getStrikeWidth() {
        return strikeWidth;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public void setIsStrikeThrough(boolean isStrikeThrough) {
        this.strikeThrough = isStrikeThrough;
        invalidate();
    }

    public void setStrikeColor(int strikeColor) {
        this.strikeColor = strikeColor;
        invalidate();
    }

    public void setStrikeWidth(float strikeWidth) {
        this.strikeWidth = strikeWidth;
        invalidate();
    }
}
