/*
 * Drives auto swipe by posting delayed messages to a handler that calls onSwipeRight, which swipes
 * the pager and posts the next message. It also replaces the pager's internal scroller through
 * reflection, so start can make each animated page change six times longer and stop can restore
 * normal speed. At most one swipe message is pending at a time.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.log.Logger2;

public class AutoSwipeController {

    private Context context;
    private double speedFactor = 1.0D;
    private SwipeScroller adapter;
    private boolean running;
    private long duration;
    private AutoScrollViewPager pager;
    private Handler handler;

    public AutoSwipeController(AutoScrollViewPager pager, Context context, long duration) {
        this.pager = pager;
        this.context = context;
        this.duration = duration;
        replaceScroller();
        // Handler() binds to the looper of the constructing thread, so the controller must be
        // created on a thread that has a looper, normally the UI thread.
        handler = new SwipeHandler(this);
    }

    private boolean isRunning() {
        return running;
    }

    /**
     * Removing the pending message first keeps a single swipe queued even if this is called
     * repeatedly.
     */
    private void postNextSwipe(long delayMillis) {
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    // Swaps ViewPager's private scroller for one whose scroll speed can be adjusted
    private void replaceScroller() {
        // If the field lookup fails, adapter stays null and the speed factor never reaches any
        // scroller.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            adapter = new SwipeScroller(context);
            adapter.setSpeedFactor(speedFactor);
            scroller.set(pager, adapter);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    public void destroy() {
        // stop runs first so the pending message is removed while handler is still set.
        stop();
        pager = null;
        adapter = null;
        handler = null;
    }

    public void onSwipeRight() {
        if (pager != null) {
            pager.swipeRight();
            // The next swipe waits for the delay plus the last scroll's duration: with a duration
            // of 2500 and a slowed scroll of 1200 ms, the next swipe fires 3700 ms later.
            long delayMillis = duration;
            if (adapter != null) {
                delayMillis += adapter.getDuration();
            }
            postNextSwipe(delayMillis);
        }
    }

    public void start() {
        if (isRunning()) return;
        running = true;
        speedFactor = 6.0D;
        if (adapter != null) {
            adapter.setSpeedFactor(speedFactor);
        }
        postNextSwipe(duration);
    }

    public void stop() {
        if (isRunning()) {
            running = false;
            if (handler != null) {
                handler.removeMessages(0);
            }
            speedFactor = 1.0D;
            if (adapter != null) {
                adapter.setSpeedFactor(speedFactor);
            }
        }
    }

    private class SwipeScroller extends Scroller {

        private double speedFactor = 1.0D;

        SwipeScroller(Context context) {
            super(context);
        }

        void setSpeedFactor(double speedFactor) {
            this.speedFactor = speedFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The compound assignment truncates back to int: 200 ms at factor 6.0 becomes 1200 ms.
            duration *= speedFactor;
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    private static class SwipeHandler extends Handler {

        private final AutoSwipeController controller;

        SwipeHandler(AutoSwipeController controller) {
            this.controller = controller;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                controller.onSwipeRight();
            }
        }
    }
}
