/*
 * Keeps one ViewabilityTracker per context. Registered as an application lifecycle callback, it
 * creates a tracker when an activity is created, and destroys and drops it when the activity is
 * destroyed; other lifecycle events do nothing. Callers fetch a tracker with getViewTracker, or
 * register and unregister other contexts by hand.
 */
package com.flipkart.viewabilitytracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

public class ActivityViewabilityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * An entry lives from the first register call until unRegister is called for the same context.
     */
    private HashMap<Context, ViewabilityTracker> trackers = new HashMap<>();
    /**
     * Copied into a tracker only when the tracker is created, so a later change leaves existing
     * trackers as they are.
     */
    public static boolean debugMode;

    public ViewabilityTracker getViewTracker(Context context) {
        // Returns null for a context that was never registered or was already unregistered.
        return trackers.get(context);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        registerActivityForViewTracking(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        unRegisterActivityFromViewTracking(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }


    /**
     * A second call for the same context returns the existing tracker rather than a new one.
     */
    public ViewabilityTracker registerActivityForViewTracking(Context context) {
        ViewabilityTracker activityViewabilityTracker = trackers.get(context);
        if (activityViewabilityTracker == null) {
            activityViewabilityTracker = new ViewabilityTracker();
            activityViewabilityTracker.debugMode = debugMode;
            trackers.put(context, activityViewabilityTracker);
        }
        return activityViewabilityTracker;
    }

    public void unRegisterActivityFromViewTracking(Context context) {
        if (trackers.containsKey(context)) {
            ViewabilityTracker viewabilityTracker = trackers.get(context);
            // The tracker is destroyed before it is dropped from the map; a context that is not in
            // the map is a no-op.
            viewabilityTracker.destroy();
            trackers.remove(context);
        }
    }
}
