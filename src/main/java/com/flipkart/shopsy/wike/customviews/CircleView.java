package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle as large as the view allows, centred, in the color last set.
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A color string such as "#ff0000"; one that does not parse leaves the color as it was.
     */
    public void setColor(String color) {
        try {
            paint.setColor(Color.parseColor(color));
            invalidate();
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, radius, paint);
    }
}
