/*
 * Remembers the most recently started activity for callers of getLastStartedActivity, once this
 * object is registered as activity lifecycle callbacks; only the start and stop events change its
 * state.
 */
package app.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.flipkart.shopsy.init.LastStartedActivityProvider
import java.lang.ref.WeakReference

class LastActivityTracker : Application.ActivityLifecycleCallbacks, LastStartedActivityProvider {
    /**
     * Held weakly, so the tracker does not keep an activity in memory, and get() can return null
     * once that activity has been collected.
     */
    var lastStartedActivityRef: WeakReference<Activity>? = null

    override fun getLastStartedActivity(): Activity? {
        return lastStartedActivityRef?.get()
    }

    override fun onActivityStarted(activity: Activity) {
        lastStartedActivityRef = WeakReference(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Compared by identity: if A starts, then B starts, and then A stops, B stays tracked.
        if (lastStartedActivityRef?.get() === activity) {
            lastStartedActivityRef?.clear()
            lastStartedActivityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
