/*
 * Relays only pause and destroy events to the listener, without checking which activity sent them.
 * All other lifecycle events are ignored.
 */
package com.flipkart.shopsy.voice

import android.app.Activity
import android.app.Application
import android.os.Bundle

class VoiceLifecycleObserver(
    private val callback: LifecycleListener
) : Application.ActivityLifecycleCallbacks {

    interface LifecycleListener {
        fun onPaused()
        fun onDestroyed()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}

    /**
     * Fires for each activity paused, not just one.
     */
    override fun onActivityPaused(activity: Activity) {
        callback.onPaused()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        callback.onDestroyed()
    }
}
