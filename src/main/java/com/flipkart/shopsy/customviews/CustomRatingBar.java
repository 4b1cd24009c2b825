/*
 * Star rating bar that builds five equally weighted ImageViews in its constructor and repaints
 * them from the rating field. setRating is the only path that changes the rating: it clamps the
 * value, drops no-op updates, repaints, then notifies. Touch input feeds into it with fromUser set
 * to true.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. A tap (while touch is enabled) rates up to the tapped star; the listener
 * hears every change of the rating, with fromUser telling taps from setRating calls.
 */
public class CustomRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(int rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private int rating;
    private boolean touch = true;
    private OnRatingChangeListener listener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            addView(new ImageView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showRating();
    }

    public void setOnRatingChange(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating, boolean fromUser) {
        // Clamps to 0..5: setRating(9, false) stores 5 and setRating(-2, false) stores 0.
        int value = Math.max(0, Math.min(STARS, rating));
        // An unchanged value returns before the listener is called, so repeated taps on the same
        // star notify only once.
        if (value == this.rating) {
            return;
        }
        this.rating = value;
        showRating();
        if (listener != null) {
            listener.onRatingChange(value, fromUser);
        }
    }

    private void showRating() {
        // Stars whose index is below the rating are lit: a rating of 3 lights children 0 to 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would divide by zero below; returning false also passes touches on while
        // touch is disabled.
        if (!touch || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps x to a star. On a 500 px bar, x = 230 gives 230*5/500 = 2.3, truncated to 2,
            // plus 1, which is 3 stars. An x at the right edge would give 6, which setRating
            // clamps to 5.
            setRating((int) (event.getX() * STARS / getWidth()) + 1, true);
        }
        // Consuming ACTION_DOWN is what lets the later ACTION_UP reach this view.
        return true;
    }
}
