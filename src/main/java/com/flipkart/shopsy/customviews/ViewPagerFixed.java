/*
 * ViewPager whose touch-handling overrides catch any exception from the base class, log it through
 * Logger2 and report the event as not handled. onTouchEvent also measures how far the pager
 * scrolled during one gesture. When the finger lifts, it posts that distance and a direction to an
 * optional ScrollListener.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager.ScrollListener;

import app.log.Logger2;

/**
 * ViewPager that swallows exceptions thrown while handling touch events and
 * reports the horizontal scroll of a gesture to a listener.
 */
public class ViewPagerFixed extends ViewPager {

    private ScrollListener touchEventListener;
    /**
     * The scroll x at the start of a gesture. 0 means not recorded yet, so DOWN or the first MOVE
     * sets it.
     */
    private long startX = 0;

    public ViewPagerFixed(Context context){
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onFilterTouchEventForSecurity(MotionEvent event) {
        try {
            return super.onFilterTouchEventForSecurity(event);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }

        // Returning false marks the event as filtered, so it is dropped.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        }catch (Exception e) {
            Logger2.printStackTrace(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (touchEventListener != null) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        // Recorded only while 0, so later MOVE events keep the first value.
                        if (startX == 0) startX = getScrollX();
                        break;
                    case MotionEvent.ACTION_UP:
                        long diff = getScrollX() - startX;
                        // Direction is 1 when scrollX grew during the gesture and 2 otherwise,
                        // including no movement. For example, going from 1080 to 2160 reports
                        // distance 1080 with direction 1.
                        int direction = diff > 0 ? 1 : 2;
                        // Posted so the listener runs after this event is handled. The lambda
                        // captures diff and direction at this point.
                        post(() -> touchEventListener.scrolled(Math.abs(diff), direction));
                        // Reset so the next gesture records a fresh starting point.
                        startX = 0;
                        break;
                }
            }
            return super.onTouchEvent(event);
        }catch (Exception e){
            Logger2.printStackTrace(e);
        }
        return false;
    }


    public void setTouchEventListener(ScrollListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }
}
