/*
 * A ViewPager that can size its own height to the page currently shown, animating from the old
 * height to the new one. When resizing is switched on with setResizeHeight, onMeasure finds the
 * current page by its tag and measures it at its natural height. It then either applies that
 * height at once or starts a 400 ms animation that rewrites the layout params height and requests
 * layout. The mAnimStarted flag is set when the animation starts and cleared by the listener or on
 * detach, and it keeps onMeasure from starting a new animation while one runs.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.flipkart.shopsy.customviews.ViewPagerFixed;

public class DynamicViewPager extends ViewPagerFixed {

    private boolean resizeHeight;
    Boolean mAnimStarted = false;

    public DynamicViewPager(Context context) {
        super(context);
    }

    public DynamicViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up the page whose tag equals the given adapter position. Every child must carry an
     * Integer tag, since the tag is unboxed to int for the comparison. Returns null when no child
     * matches, for example before that page is created.
     */
    private View findView(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            if (index == (int) getChildAt(i).getTag()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag so an animation cut short by detaching cannot leave resizing blocked
        // when the view is attached again.
        mAnimStarted = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass lets the pager create and measure its pages, so the current page's view
        // exists before it is looked up below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (resizeHeight && !mAnimStarted && getAdapter() != null) {
            View child = findView(getCurrentItem());
            int height = 0;
            if (child != null) {
                // An UNSPECIFIED height spec lets the page report its natural height rather than
                // one capped by this pager.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
            int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            // When the layout params hold no height yet, the measured height is used directly;
            // otherwise a change in height is animated. For example, a current height of 300 and a
            // page height of 500 give heightChange 200.
            if (getLayoutParams().height != 0 && heightMeasureSpec != newHeightMeasureSpec) {
                final int targetHeight = height;
                final int currentHeight = getLayoutParams().height;
                final int heightChange = (height - currentHeight);

                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (interpolatedTime > 0.0f) {
                            DynamicViewPager.this.getLayoutParams().height = targetHeight;
                        } else {
                            int stepHeight = (int) (heightChange * interpolatedTime);
                            DynamicViewPager.this.getLayoutParams().height = (currentHeight + stepHeight);
                        }
                        // Each step requests layout, which calls onMeasure again; mAnimStarted
                        // keeps those calls from starting another animation.
                        DynamicViewPager.this.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };

                animation.setAnimationListener(listener);
                animation.setDuration(400);
                startAnimation(animation);
                mAnimStarted = true;
            } else {
                heightMeasureSpec = newHeightMeasureSpec;
            }
        }
        // The second pass measures the pager with the original spec, or with the exact page height
        // when no animation was started.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Animation.AnimationListener listener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mAnimStarted = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mAnimStarted = false;
        }
    };

    public void setResizeHeight(boolean resizeHeight) {
        this.resizeHeight = resizeHeight;
    }
}
