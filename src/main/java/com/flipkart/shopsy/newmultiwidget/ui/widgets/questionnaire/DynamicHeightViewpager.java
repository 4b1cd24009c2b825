/*
 * A ViewPager whose height follows the tallest child it has measured when its height is
 * wrap-content or unbounded, and which can block horizontal swipes in one direction. The tallest
 * height is cached in calculatedHeight and only grows across measure passes until
 * clearCalculatedHeight is called with a new key. Both touch handling and touch interception go
 * through shouldAllowTouch, which records the down position and rejects moves in a blocked
 * direction.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.log.Logger2;

import com.flipkart.shopsy.customviews.ViewPagerFixed;

public class DynamicHeightViewpager extends ViewPagerFixed {
    private int  calculatedHeight      = 0;
    /**
     * Key of the content the cached height belongs to; only a different key reset the cache.
     */
    private long heightKey             = 0;
    private float touchStartX;
    private int allowedSwipeDirection = SWIPE_ALLOWED_BOTH;

    public static final int SWIPE_ALLOWED_LEFT = -1;
    public static final int SWIPE_ALLOWED_RIGHT = 1;
    public static final int SWIPE_ALLOWED_BOTH = 2;
    public static final int SWIPE_NOT_ALLOWED = 0;



    public DynamicHeightViewpager(Context context) {
        super(context);
    }

    public DynamicHeightViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Calls with the same key keep the tallest height found so far, so re-measuring the same
     * content never shrinks the pager.
     */
    public void clearCalculatedHeight(long key) {
        if (key != heightKey) {
            heightKey = key;
            calculatedHeight = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY skips this block and is measured by the parent class alone. AT_MOST is handled
        // here too, so a wrap_content height follows the tallest child.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {

            // super has to be called in the beginning so the child views can be initialized.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Each child is measured with an unbounded height to get its natural height.
            // calculatedHeight is never lowered here, so children of 300 and 450 give 450, and 450
            // stays even if that child goes away.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > calculatedHeight) {
                    calculatedHeight = h;
                }
            }
            // Padding is added to the cached height, e.g. 450 with 16 top and 16 bottom gives an
            // exact 482 for the final measure.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(calculatedHeight + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When shouldAllowTouch is false the pager's own handling is skipped and the event is
        // reported as not consumed.
        return shouldAllowTouch(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return shouldAllowTouch(event) && super.onInterceptTouchEvent(event);
    }

    public void setAllowedSwipeDirection(int direction){
        allowedSwipeDirection = direction;
    }

    /**
     * With SWIPE_ALLOWED_RIGHT, a move whose x is greater than the down x is rejected; with
     * SWIPE_ALLOWED_LEFT, a move with a smaller x is rejected. Example: down at 100 and move to
     * 140 gives diffx 40, which is rejected under SWIPE_ALLOWED_RIGHT. Down, up and all other
     * actions pass.
     */
    private boolean shouldAllowTouch(MotionEvent event){
        if (allowedSwipeDirection == SWIPE_ALLOWED_BOTH)
            return true;
        if (allowedSwipeDirection == SWIPE_NOT_ALLOWED)
            return false;
        // The down x is stored so that later moves in the same gesture can be compared against it.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            touchStartX = event.getX();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float diffx = event.getX()-touchStartX;
                if(diffx>0 && allowedSwipeDirection == SWIPE_ALLOWED_RIGHT)
                    return false;
                if (diffx<0 && allowedSwipeDirection == SWIPE_ALLOWED_LEFT)
                    return false;
            }catch (Exception e){
                Logger2.printStackTrace(e);
            }
            return true;
        } else {
            return true;
        }
    }
}
