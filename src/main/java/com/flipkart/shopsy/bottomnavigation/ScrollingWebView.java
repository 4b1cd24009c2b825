/*
 * Makes a WebView act as a nested scrolling child, so that a parent such as a CoordinatorLayout
 * can react to vertical drags on the page. Every NestedScrollingChild2 call is forwarded to one
 * NestedScrollingChildHelper created in the constructor. onTouchEvent works on a copy of each
 * event. On down it starts a vertical nested scroll. On move it offers the drag to the parent
 * before and after the WebView scrolls, and it shifts the event to make up for any movement of the
 * view itself. On up or cancel it stops the nested scroll.
 */
package com.flipkart.shopsy.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * WebView that passes its vertical touch scrolling on to a nested scrolling parent.
 */
public class ScrollingWebView extends WebView implements NestedScrollingChild2 {

    /**
     * Filled by the helper with how far this view moved in its window during the last dispatch;
     * index 1 holds the vertical shift.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Filled by dispatchNestedPreScroll with the distance the parent consumed; index 1 holds the
     * vertical part.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Raw y of the previous event, corrected whenever the view itself shifts, so the next delta
     * measures only finger movement.
     */
    private int lastTouchY;
    /**
     * Total vertical shift of the view during the current gesture. It is added to each event so
     * the WebView sees coordinates as if the view had not moved.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper nestedHelper;

    public ScrollingWebView(Context context) {
        this(context, null);
    }

    public ScrollingWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ScrollingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created before nested scrolling is enabled because the
        // setNestedScrollingEnabled override delegates to it.
        nestedHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * This override and all the ones after it, up to onTouchEvent, pass straight through to the
     * helper, which keeps the enabled flag and the current nested scrolling parent.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventAddedToQueue = false;

        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = trackedEvent.getActionMasked();

        // Reset nestedOffset to 0 as this is new set of MotionEvents
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // The raw y is read before the offset is applied, so lastTouchY and deltaY stay in the
        // view's own moving frame.
        int eventY = (int) trackedEvent.getY();

        // Resets the effects of previous MotionEvent's offset if any
        trackedEvent.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, a previous y of 500 and a
                // current y of 480 give 20.
                int deltaY = lastTouchY - eventY;

                // The parent sees the drag first. If it consumes part of it, only the rest is left
                // for the page. For example, a delta of 20 with 12 consumed leaves 8. When the
                // view moved in its window, lastTouchY and the event are shifted by that amount,
                // and the shift is added to the gesture total.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    lastTouchY = eventY - scrollOffset[1];
                    trackedEvent.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // The WebView scrolls its own content with the corrected event.
                eventAddedToQueue = super.onTouchEvent(trackedEvent);

                // The remaining delta is then offered to the parent as unconsumed. Any further
                // movement of the view is folded into the event, the gesture offset and lastTouchY
                // in the same way as before.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastTouchY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                eventAddedToQueue = super.onTouchEvent(trackedEvent);
                // Ends the nested scroll after the WebView has handled the final event.
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_DOWN:
                eventAddedToQueue = super.onTouchEvent(trackedEvent);
                lastTouchY = eventY;
                // The first y is stored so the first move has a delta, then a vertical nested
                // scroll is started so the later pre-scroll and scroll dispatches have a parent to
                // reach.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;
        }

        return eventAddedToQueue;
    }
}
