/*
 * Swaps ViewPager's private mScroller field by reflection between the original scroller and a
 * replacement whose startScroll ignores the requested duration and uses its own fixed one.
 * initScroller captures both at construction. setUseDefaultBehaviour(false) installs the
 * replacement, or a scroller given through setScroller, and true restores the original. Reflection
 * failures are only logged, and if the field was never found, setUseDefaultBehaviour just logs.
 */
package com.flipkart.shopsy.feeds.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.log.Logger2;

import java.lang.reflect.Field;

/**
 * An extended viewPager to take custom duration while changing pages. Default duration is 300MS
 */
public class ViewPagerCustomDuration extends ViewPager {
    private Scroller defaultScroller, customScroller;
    private Field scrollerField;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        initScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        AccelerateDecelerateInterpolator sInterpolator = new AccelerateDecelerateInterpolator();
        try {
            // Depends on ViewPager having a declared field named mScroller; if it is missing, the
            // exception is caught and logged, and scrollerField stays null.
            scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            defaultScroller = (Scroller) scrollerField.get(this);
            // Created here but not installed until setUseDefaultBehaviour(false) is called.
            customScroller = new DurationScroller(getContext(), sInterpolator);
        } catch (Exception e) {
            Logger2.error("ViewPagerCustomDuration", "error getting mScroller", e);
        }
    }

    public void setScroller(Scroller scroller) {
        // Only replaces the candidate; it takes effect on the next setUseDefaultBehaviour(false).
        customScroller = scroller;
    }

    public void setUseDefaultBehaviour(boolean useDefault) {
        try {
            if (scrollerField == null) {
                Logger2.error("ViewPagerCustomDuration", "setUseDefaultBehaviour: mScrollerField is null ");
            } else {
                if (useDefault) {
                    // A null scroller skips the swap and leaves whichever scroller is currently
                    // installed.
                    if (defaultScroller != null) {
                        scrollerField.set(this, defaultScroller);
                    }
                } else {
                    if (customScroller != null) {
                        scrollerField.set(this, customScroller);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            Logger2.error("ViewPagerCustomDuration", " setUseDefaultBehaviour error setting mScroller", e);
        }
    }

    private class DurationScroller extends Scroller {

        private int scrollDuration = 300;

        DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setScrollDuration(int scrollDuration) {
            this.scrollDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration argument is ignored; for example, a page change requested at 600 ms
            // still runs for scrollDuration, which is 300 unless changed.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // This overload would otherwise use the Scroller default duration, so it is forced to
            // scrollDuration as well.
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
}
