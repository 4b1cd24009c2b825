/*
 * Keeps the registered trackable views and feeds each its on-screen percentage. registerView
 * applies the stored listener and thresholds and measures the view once, and scroll callbacks
 * remeasure every view. Global scrolls count only when enabled and outside the throttle window.
 * Work can also be posted to the main thread or to a lazily started background thread, which
 * destroy stops while clearing the views.
 */
package com.flipkart.viewabilitytracker;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One per activity: keeps the registered trackable views and, on a layout change or a scroll,
 * tells each how much of it is on screen. Listener, minimum duration and percentage set here apply
 * to the views registered afterwards.
 */
public class ViewabilityTracker {

    public boolean debugMode;
    /**
     * A copy-on-write set, so updateAll can iterate while views are added or removed.
     */
    private final Set<View> views = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread viewabilityThread;
    private Handler viewabilityHandler;
    private boolean globalScrollEnabled;
    private long scrollThrottleMillis;
    private long lastScrollTime;
    private ViewabilityListener listener;
    /**
     * -1 means unset, and only values of zero or more are pushed to views in registerView.
     */
    private int minViewDuration = -1;
    private float minViewPercentage = -1;

    public void registerView(View view) {
        // A view already in the set returns here, so its listener and thresholds are applied only
        // once.
        if (!(view instanceof ViewabilityTrackable) || !views.add(view)) return;
        ViewabilityTrackable trackable = (ViewabilityTrackable) view;
        if (listener != null) trackable.addViewAbilityListener(listener);
        if (minViewDuration >= 0) trackable.setMinViewDuration(minViewDuration);
        if (minViewPercentage >= 0) trackable.setMinViewPercentage(minViewPercentage);
        updateViewPosition(view);
    }

    public void deRegisterView(View view) {
        views.remove(view);
    }

    /** Measures the share of the view's area that is on screen and hands it to the view. */
    public void updateViewPosition(View view) {
        if (!(view instanceof ViewabilityTrackable) || !views.contains(view)) return;
        Rect visible = new Rect();
        // Width times height is taken as long so it cannot overflow int, and an empty view gets 0.
        // A 200x100 view whose visible rect is 200x50 gets 100*10000/20000 = 50.
        long area = (long) view.getWidth() * view.getHeight();
        float percentage = area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)
                ? 100f * visible.width() * visible.height() / area : 0f;
        ((ViewabilityTrackable) view).setVisiblePercentage(percentage);
    }

    public void onViewScrolled(View scrolledView, int dx, int dy) {
        updateAll();
    }

    public void onGlobalScroll() {
        long now = SystemClock.uptimeMillis();
        // With a 100 ms throttle, scrolls at 1000 and 1100 update but one at 1050 is dropped,
        // because the window counts from the last accepted scroll.
        if (!globalScrollEnabled || now - lastScrollTime < scrollThrottleMillis) return;
        lastScrollTime = now;
        updateAll();
    }

    private void updateAll() {
        for (View view : views) updateViewPosition(view);
    }

    public void enableGlobalScroll() { globalScrollEnabled = true; }

    public void disableGlobalScroll() { globalScrollEnabled = false; }

    public boolean isGlobalScrollEnabled() { return globalScrollEnabled; }

    public void setScrollEventThrottleDuration(int millis) { scrollThrottleMillis = millis; }

    public void setViewabilityListener(ViewabilityListener listener) { this.listener = listener; }

    public void setMinViewDuration(int millis) { minViewDuration = millis; }

    public void setMinViewPercentage(float percentage) { minViewPercentage = percentage; }

    public void executeOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; otherwise it is queued to it.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    public synchronized void executeOnViewabilityThread(Runnable runnable) {
        // This is synchronized with destroy, so at most one thread is started at a time, and the
        // next call after destroy starts a new one.
        if (viewabilityHandler == null) {
            viewabilityThread = new HandlerThread("viewability");
            viewabilityThread.start();
            viewabilityHandler = new Handler(viewabilityThread.getLooper());
        }
        viewabilityHandler.post(runnable);
    }

    public synchronized void destroy() {
        views.clear();
        if (viewabilityThread != null) viewabilityThread.quit();
        viewabilityThread = null;
        viewabilityHandler = null;
    }
}
