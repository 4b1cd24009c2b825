// Stand-in for the New Relic Android agent's ApplicationStateMonitor: counts the started activities.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();
    private int activityCount;

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted() {
        activityCount++;
    }

    public synchronized void activityStopped() {
        if (activityCount > 0) activityCount--;
    }

    public synchronized boolean isApplicationInBackground() {
        return activityCount == 0;
    }
}
