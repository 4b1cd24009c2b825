/*
 * A React-wrapped view that hands visibility measurement to a ViewVisibilityTracker, forwarding
 * attach, detach, layout, visibility, focus and screen-state callbacks to it. It also registers
 * itself as a listener on that tracker and turns tracker callbacks into "vs", "ve", "vas" and
 * "vae" bubbling events, gated by four flags set from JS. The tracker comes from the overridable
 * getViewTracker so subclasses can supply another tracker type.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.viewability;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.flipkart.shopsy.reactnative.nativeuimodules.ViewWrapper;
import com.flipkart.viewabilitytracker.ViewVisibilityTracker;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.views.ViewabilityTrackable;

@SuppressLint("ViewConstructor")
public class TrackerView extends ViewWrapper implements ViewabilityTrackable, ViewabilityListener {

    /**
     * Set once in the constructor and used by every delegating method below.
     */
    protected ViewVisibilityTracker viewTracker;

    /**
     * Each flag gates one event, and all default to false, so nothing is sent until
     * enableTrackingListeners enables it.
     */
    private boolean viewStartedEnabled = false;
    private boolean viewEndedEnabled = false;
    private boolean viewAbilityStartedEnabled = false;
    private boolean viewAbilityEndedEnabled = false;

    public TrackerView(@NonNull Context context) {
        super(context);
        // Runs before subclass field initializers, which is why subclass overrides of
        // getViewTracker must not depend on their own initialized fields.
        viewTracker = getViewTracker(this);
    }

    @Override
    public void addViewAbilityListener(ViewabilityListener listener) {
        viewTracker.addViewAbilityListener(listener);
    }

    /**
     * A missing key counts as false, so {"vs": true} enables only the view-started event. A
     * non-null map registers this view as a tracker listener, and null removes it; the flags keep
     * their last values.
     */
    public void enableTrackingListeners(ReadableMap events) {
        if (events != null) {
            viewStartedEnabled = events.hasKey("vs") ? events.getBoolean("vs") : false;
            viewEndedEnabled = events.hasKey("ve") ? events.getBoolean("ve") : false;
            viewAbilityStartedEnabled = events.hasKey("vas") ? events.getBoolean("vas") : false;
            viewAbilityEndedEnabled = events.hasKey("vae") ? events.getBoolean("vae") : false;
            addViewAbilityListener(this);
        } else {
            removeViewabilityListener(this);
        }
    }

    @Override
    public float getMaxVisiblePercentage() {
        return viewTracker.getMaxViewedPercentage();
    }

    protected ViewVisibilityTracker getViewTracker(View view) {
        return new ViewVisibilityTracker(view);
    }

    @Override
    public float getVisiblePercentage() {
        return viewTracker.getVisiblePercentage();
    }

    @Override
    public void lockViewabilityDefinition(boolean lock) {
        viewTracker.lockViewabilityDefinition(lock);
    }

    /**
     * Each lifecycle override below calls super first and then passes the same event, with this
     * view, to the tracker.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewTracker.onViewAttachedToWindow(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewTracker.onViewDetachedFromWindow(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        viewTracker.onLayout(this, changed);
    }

    @Override
    public void onScreenStateChanged(int visibility) {
        super.onScreenStateChanged(visibility);
        viewTracker.onScreenStateChanged(this, visibility);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // May be called from the superclass constructor before the tracker exists.
        if (viewTracker != null) {
            viewTracker.onVisibilityChanged(this, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        viewTracker.onWindowFocusChanged(this, hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        viewTracker.onWindowVisibilityChanged(this, visibility);
    }

    @Override
    public void removeViewabilityListener(ViewabilityListener listener) {
        viewTracker.removeViewabilityListener(listener);
    }

    /**
     * Events are silently dropped when the context is not a ReactContext. They are addressed to JS
     * by this view's id.
     */
    public void sendBubblingEvent(String event, @Nullable WritableMap eventParams) {
        Context context = getContext();
        if (context instanceof ReactContext) {
            ((ReactContext) context).getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, eventParams);
        }
    }

    @Override
    public void setMinViewDuration(int timeInMilliseconds) {
        viewTracker.setMinViewDuration(timeInMilliseconds);
    }

    @Override
    public void setMinViewPercentage(float visibilityPercent) {
        viewTracker.setMinViewPercentage(visibilityPercent);
    }

    @Override
    public void setVisiblePercentage(float percentage) {
        viewTracker.setVisiblePercentage(this, percentage);
    }

    /**
     * Called by TrackerViewManager after each prop update.
     */
    public void updateViewPosition() {
        viewTracker.updateViewPosition(this);
    }

    @Override
    public void viewAbilityEnded(View view, ViewabilityEvent event) {
        if (viewAbilityEndedEnabled) {
            WritableMap eventParams = Arguments.createMap();
            // Sends duration in ms as "d", start time as "st", and the peak visible percentage as
            // "p", all as doubles.
            eventParams.putDouble("d", event.durationMillis);
            eventParams.putDouble("st", event.startTime);
            eventParams.putDouble("p", event.maxVisiblePercentage);
            sendBubblingEvent("vae", eventParams);
        }
    }

    @Override
    public void viewAbilityStarted(View view) {
        if (viewAbilityStartedEnabled) {
            sendBubblingEvent("vas", null);
        }
    }

    @Override
    public void viewEnded(View view) {
        if (viewEndedEnabled) {
            sendBubblingEvent("ve", null);
        }
    }

    @Override
    public void viewStarted(View view) {
        if (viewStartedEnabled) {
            sendBubblingEvent("vs", null);
        }
    }
}
