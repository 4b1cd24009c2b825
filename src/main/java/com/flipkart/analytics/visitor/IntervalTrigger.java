/*
 * Fires once the time handed to isFired is at least intervalMs past the latest activity pause; the
 * constructor registers the lifecycle callbacks itself, so no setup call is needed.
 */
package com.flipkart.analytics.visitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Fires when the app comes back after no activity was shown for at least intervalMs.
 */
public class IntervalTrigger implements Trigger, Application.ActivityLifecycleCallbacks {
    private final long intervalMs;
    /**
     * Stays 0 until the first pause, so isFired returns false before any pause happens.
     */
    private volatile long lastPausedAt;

    public IntervalTrigger(Context context, long intervalMs) {
        this.intervalMs = intervalMs;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public boolean isFired(VisitorId visitorId, long now) {
        // Example: pause at 1000, interval 500, now 1600 fires; nothing resets lastPausedAt, so
        // later checks keep firing until the next pause.
        return lastPausedAt > 0 && now - lastPausedAt >= intervalMs;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPausedAt = System.currentTimeMillis();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
