package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import com.flipkart.shopsy.AppStyleables;

/**
 * Draws a looping Movie decoded from the raw resource named in the view's attributes.
 */
public class GifView extends View {
    private long startTime;
    private Movie movie;
    private int offsetX;
    private int movieHeight;
    private int movieWidth;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Defines attributes that can be assigned to this custom widget.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.GifView, 0, 0);

        //Reset the movie state.
        movie = null;
        startTime = 0;
        movieHeight = 0;
        movieWidth = 0;

        //Get the gifView source file defined in the attributes
        try {
            // Index 0 of the styleable gives the source. The result is -1 when the attribute is
            // not set.
            int mId = typedArray.getResourceId(0, -1);
            java.io.InputStream is = context.getResources().openRawResource(mId);
            movie = Movie.decodeStream(is);
            if (movie != null) {
                movieWidth = movie.width();
                movieHeight = movie.height();
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if opening or decoding the
            // resource throws.
            typedArray.recycle();
        }


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Check if movie if defined or else skip this view.
        if (movie == null) {
            return;
        }

        // Nothing here calls invalidate(), so frames advance only when the view is redrawn for
        // other reasons.
        long currTime = System.currentTimeMillis();

        //Start count time
        if (startTime == 0) {
            startTime = currTime;
        }

        int duration = movie.duration();
        // Loops playback, e.g. duration 1000 ms and 2500 ms elapsed gives frame time 500.
        int relTime = (int) ((currTime - startTime) % duration);

        //Set relative moving proportional to the duration
        movie.setTime(relTime);

        //Render the movie on canvas
        movie.draw(canvas, offsetX, getPaddingTop());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //Keep the given width; the height fits the movie plus vertical padding.
        int w = getPaddingTop() + movieHeight + getPaddingBottom();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centers the movie horizontally, e.g. width 300 and movie 200 gives 50. The offset never
        // goes below 0 when the movie is wider than the view.
        offsetX = Math.max((getWidth() - movieWidth) / 2, 0);
    }
}
