/*
 * Keeps the viewability state of one view. Callers feed it visible percentages and view events,
 * and it decides when the view starts being seen (viewStarted), when it has held the minimum
 * percentage for the minimum duration (viewabilityStarted), and when either of these ends. Window,
 * visibility, screen and detach events run the check on the tracker's viewability thread, with 0
 * standing for hidden; setVisiblePercentage runs it on the caller's thread. Listener callbacks are
 * posted to the main thread through the same tracker.
 */
package com.flipkart.viewabilitytracker;

import android.view.View;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViewVisibilityTracker {

    /**
     * The time the view first reached minViewPercentage in the current span; 0 means no span is
     * running.
     */
    protected long viewStartTime;
    /**
     * True from viewabilityStarted until viewabilityEnded.
     */
    protected boolean viewable;
    protected float visiblePercentage;
    protected float maxViewedPercentage;
    protected float minViewPercentage = 0.0f;
    /**
     * In milliseconds, compared strictly, so a span must last longer than this.
     */
    protected float minViewDuration = 0;
    protected List<ViewabilityListener> listeners;
    protected ViewabilityTracker tracker;
    /**
     * While true, setMinViewDuration and setMinViewPercentage are ignored.
     */
    protected boolean definitionLocked = false;

    public ViewVisibilityTracker(View view) {
        // Every later use of tracker checks it for null, so a provider that returns null turns off
        // background checks and listener callbacks.
        tracker = ViewUtils.getViewabilityTracker(view);
    }

    public void addViewAbilityListener(ViewabilityListener listener) {
        if (listener == null)
            return;

        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        // Null and duplicate listeners are ignored, and the list is created only when the first
        // listener arrives.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected float calculateMaxVisiblePercentage() {
        return visiblePercentage > maxViewedPercentage ? visiblePercentage : maxViewedPercentage;
    }

    protected void checkViewabilityCondition(final View view, float visiblePercentage) {
        // With minViewPercentage 50 and minViewDuration 1000, where the view reached 60% at t=0: a
        // drop to 10% at t=500 fires viewEnded, while at t=1500, with no update in between, it
        // fires viewabilityStarted and viewabilityEnded together.
        if (visiblePercentage < minViewPercentage) {
            // if this view was viewable, its viewability ends here.
            if (viewable) {
                viewabilityEnded(view);
            } else if (viewStartTime != 0) { // if this view object was already visible earlier for some time, the timer is running now.
                if (isMinVisibleDurationElapsed()) {
                    viewabilityStarted(view);
                    viewabilityEnded(view);
                } else {
                    // this view got invisible before minimum view duration
                    viewEnded(view);
                }
            }
        } else {

            // if percent visible is at least the minimum

            // this view was not visible earlier.
            // Start its timer.
            if (viewStartTime == 0) {
                // viewStartTime also serves as the running flag, so viewStarted fires once per
                // span.
                viewStartTime = System.currentTimeMillis();
                viewStarted(view);
            }

            // if minimum view-ability duration has lapsed
            // call the view started callback
            if (!viewable && isMinVisibleDurationElapsed()) {
                // Nothing fires on a timer; a later check must arrive after the duration has
                // passed. For example, at 60% since t=0, an update at t=1200 triggers this.
                viewabilityStarted(view);
            }
        }
    }

    public void checkViewabilityOnBackground(final View view, final float visiblePercentage) {
        // With no tracker the check is dropped, not run inline.
        if (tracker != null)
            tracker.executeOnViewabilityThread(new Runnable() {
                @Override
                public void run() {
                    checkViewabilityCondition(view, visiblePercentage);
                }
            });
    }

    public float getMaxViewedPercentage() {
        return maxViewedPercentage;
    }

    public float getVisiblePercentage() {
        return visiblePercentage;
    }

    protected boolean isMinVisibleDurationElapsed() {
        // Callers reach this only after viewStartTime has been set.
        return System.currentTimeMillis() - viewStartTime > minViewDuration;
    }

    public void lockViewabilityDefinition(boolean lock) {
        definitionLocked = lock;
    }

    public void onLayout(View view, boolean changed) {
        if (changed)
            updateViewPosition(view);
    }

    public void onScreenStateChanged(View view, int screenState) {
        // Screen off counts as 0% visible; screen on re-checks with the last stored percentage;
        // other states are ignored.
        if (screenState == View.SCREEN_STATE_OFF) {
            checkViewabilityOnBackground(view, 0.0f);
        } else if (screenState == View.SCREEN_STATE_ON) {
            checkViewabilityOnBackground(view, visiblePercentage);
        }
    }

    public void onViewAttachedToWindow(View view) {
        if (tracker != null)
            tracker.registerView(view);
    }

    public void onViewDetachedFromWindow(View view) {
        // Checking at 0 first lets a running span end before the view is dropped from the tracker.
        checkViewabilityOnBackground(view, 0.0f);
        // de-register the view. no longer need to track it.
        if (tracker != null)
            tracker.deRegisterView(view);
    }

    public void onVisibilityChanged(View view, int visibility) {
        // A hidden or gone view is checked as 0%; becoming visible again reuses the last stored
        // percentage rather than measuring again.
        checkViewabilityOnBackground(view, visibility == View.VISIBLE ? visiblePercentage : 0.0f);
    }

    public void onWindowFocusChanged(View view, boolean windowFocused) {
        checkViewabilityOnBackground(view, windowFocused ? visiblePercentage : 0.0f);
    }

    public void onWindowVisibilityChanged(View view, int visibility) {
        checkViewabilityOnBackground(view, visibility == View.VISIBLE ? visiblePercentage : 0.0f);
    }

    public void removeViewabilityListener(ViewabilityListener listener) {
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    public void setMinViewDuration(int minViewDurationMilliSeconds) {

        if (definitionLocked)
            return;

        minViewDuration = minViewDurationMilliSeconds;
    }

    /**
     * @param minViewPercentage After this much percent of view has been visible,
     *                          it is said to be "viewable"
     */
    public void setMinViewPercentage(float minViewPercentage) {

        if (definitionLocked)
            return;

        this.minViewPercentage = minViewPercentage;
    }

    public void setVisiblePercentage(View view, float visiblePercentage) {
        // The cast truncates; for example 49.9 becomes 49, which fails a threshold of 50.
        this.visiblePercentage = (int) visiblePercentage;
        // check the maximum percentage covered by this view
        maxViewedPercentage = calculateMaxVisiblePercentage();
        // check whether the view qualifies as a viewable view
        checkViewabilityCondition(view, this.visiblePercentage);
    }

    public void updateViewPosition(View view) {
        if (view != null && tracker != null) {
            tracker.updateViewPosition(view);
        }
    }

    protected void viewEnded(final View view) {
        if (tracker != null && listeners != null && listeners.size() > 0) {
            // The iterator is taken before posting, and CopyOnWriteArrayList iterators are
            // snapshots, so listeners added or removed after this point are not seen by the
            // callback.
            final Iterator<ViewabilityListener> iterator = listeners.iterator();
            tracker.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        ViewabilityListener listener = iterator.next();
                        if (listener != null)
                            listener.viewEnded(view);
                    }
                }
            });
        }
        // Reset even when no listener is notified, so the span ends either way.
        viewStartTime = 0;
    }

    protected void viewStarted(final View view) {
        if (tracker != null && listeners != null && listeners.size() > 0) {
            final Iterator<ViewabilityListener> iterator = listeners.iterator();
            tracker.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        ViewabilityListener listener = iterator.next();
                        if (listener != null)
                            listener.viewStarted(view);
                    }
                }
            });
        }
    }

    protected void viewabilityEnded(final View view) {

        viewable = false;
        if (tracker != null && listeners != null && listeners.size() > 0) {
            final ViewabilityEvent event = new ViewabilityEvent();
            // Counted from when the view first crossed the percentage, so the time includes the
            // minViewDuration wait. Example: crossed at t=0, viewable at 1200, dropped at 2000
            // gives 2000.
            event.durationMillis = System.currentTimeMillis() - viewStartTime; // calculating viewable duration elapsed
            // Takes the stored visiblePercentage, not the value passed to the check.
            event.maxVisiblePercentage = calculateMaxVisiblePercentage();
            event.startTime = viewStartTime;
            final Iterator<ViewabilityListener> iterator = listeners.iterator();
            tracker.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        ViewabilityListener listener = iterator.next();
                        if (listener != null)
                            listener.viewAbilityEnded(view, event);
                    }
                }
            });
        }
        // reset the max view percentage and start time
        viewStartTime = 0;
        // Reset so that the next span's maximum starts from 0.
        maxViewedPercentage = 0;

    }

    protected void viewabilityStarted(final View view) {
        viewable = true; // this view has fulfilled the view-ability percentage
        if (tracker != null && listeners != null && listeners.size() > 0) {
            final Iterator<ViewabilityListener> iterator = listeners.iterator();
            tracker.executeOnMainThread(new Runnable() {
                @Override
                public void run() {
                    while (iterator.hasNext()) {
                        ViewabilityListener listener = iterator.next();
                        if (listener != null)
                            listener.viewAbilityStarted(view);
                    }
                }
            });
        }
    }
}
