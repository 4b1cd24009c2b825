/*
 * Draws a filled right triangle with corners at the view's top-left, bottom-left and top-right.
 * Its color comes from the TriangleView styleable and defaults to white. The paint, path and
 * points are created once in initialize and reused on every draw.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.shopsy.AppStyleables;

public class TriangleView extends View {

    private Paint      paint;

    private Path       path;

    private Point      origin;

    private Point      bottomLeft;

    private Point      topRight;

    public TriangleView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    public TriangleView(Context context, AttributeSet attrs){
        super(context, attrs);
        initialize(context, attrs);
    }

    public TriangleView(Context context){
        super(context);
        initialize(context, null);
    }

    /**
     * After reset, the path starts at (0,0), goes down to (0,height), across to (width,0) and back
     * to the origin. For a 40x20 view, it fills the half above the diagonal from (0,20) to (40,0).
     */
    private void drawTriangle(Canvas canvas){
        int width = getWidth();
        int height = getHeight();
        origin.set(0, 0);
        bottomLeft.set(0, height);
        topRight.set(width, 0);
        path.reset();
        path.lineTo(bottomLeft.x, bottomLeft.y);
        path.lineTo(topRight.x, topRight.y);
        path.lineTo(origin.x, origin.y);
        canvas.drawPath(path, paint);
    }

    private void initialize(Context context, AttributeSet attrs){
        int color = Color.WHITE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.TriangleView);
            try{
                // Index 0 of the styleable array is read as the fill color, falling back to white
                // when the attribute is unset.
                color = typedArray.getColor(0, Color.WHITE);
            }finally{
                // Recycled in finally, so the array is released even if reading the color throws.
                typedArray.recycle();
            }
        }
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        path = new Path();
        origin = new Point();
        bottomLeft = new Point();
        topRight = new Point();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        drawTriangle(canvas);
    }
}
