/*
 * Adds a timed, wrapping auto-advance to a pager by owning an AutoSwipeController that calls back
 * into swipeRight. setIsAutoSwipeEnabled(true) must run before startAutoSwipe, because it creates
 * the controller and, with it, the slowed scroller. stopAutoSwipe pauses the controller and
 * destroyAutoSwipe tears it down. A finger touching down pauses the timer, and this class never
 * restarts it on its own.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.flipkart.shopsy.customviews.ViewPagerFixed;

import app.log.Logger2;

public class AutoScrollViewPager extends ViewPagerFixed {

    /**
     * Starts at 1, is set to 0 when auto swipe starts, and goes back to 1 when it stops.
     */
    private int triggeredBy = 1;
    private AutoSwipeController swiper;
    private boolean autoSwipeEnabled;
    private long autoSwipeDuration = 2500;


    public AutoScrollViewPager(Context context) {
        super(context);
    }


    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTriggeredBy(int triggeredBy) {
        this.triggeredBy = triggeredBy;
    }

    protected int getFirstPosition() {
        return 0;
    }

    /**
     * Drops the controller but leaves autoSwipeEnabled set, so startAutoSwipe only logs until
     * setIsAutoSwipeEnabled(true) builds a new controller.
     */
    public void destroyAutoSwipe() {
        if (swiper != null) {
            swiper.destroy();
            swiper = null;
        } else {
            Logger2.debug("Enable auto swipe before stopping auto swipe.");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the down event of a gesture pauses auto swipe, and the event is still passed on to
        // the pager as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (swiper != null) {
                stopAutoSwipe();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public long getAutoSwipeDuration() {
        return autoSwipeDuration;
    }

    public void setAutoSwipeDuration(long autoSwipeDuration) {
        if (autoSwipeDuration <= 0) {
            return;
        }
        this.autoSwipeDuration = autoSwipeDuration;
        // A running controller uses the new delay from the next swipe it schedules; a swipe
        // already queued keeps the old delay.
        if (swiper != null) {
            swiper.setDuration(autoSwipeDuration);
        }
    }

    protected int getLastPosition() {
        return getAdapter() == null ? 0 : getAdapter().getCount() - 1;
    }

    public int getTriggeredBy() {
        return triggeredBy;
    }


    public void setIsAutoSwipeEnabled(boolean autoSwipeEnabled) {
        this.autoSwipeEnabled = autoSwipeEnabled;
        if (autoSwipeEnabled) {
            if (swiper == null) {
                swiper = new AutoSwipeController(this, getContext(), getAutoSwipeDuration());
            }
        }
        else {
            if (swiper != null) {
                swiper.destroy();
                swiper = null;
            }
        }
    }

    public void startAutoSwipe() {
        if (autoSwipeEnabled && swiper != null) {
            swiper.start();
            setTriggeredBy(0);
        }
        else {
            Logger2.debug("Auto Swipe can't be started before its enabled");
        }
    }

    public void stopAutoSwipe() {
        if (swiper != null) {
            swiper.stop();
            setTriggeredBy(1);
        }
        else {
            Logger2.debug("Enable auto swipe before stopping auto swipe.");
        }
    }

    public void swipeRight() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }

        int currentPosition = super.getCurrentItem();
        // Wraps from the last page to the first: with 3 pages, current 2 equals getLastPosition()
        // 2, so the pager moves to 0; otherwise it advances by one with animation.
        super.setCurrentItem(currentPosition >= getLastPosition() ? getFirstPosition() : currentPosition + 1, true);
    }


}
