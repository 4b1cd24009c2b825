package activitytracking;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Keeps which activity started last and when (elapsed realtime), for the code that times what
 * follows a start.
 */
public final class ActivityStartTracker {

    private static final ActivityStartTracker INSTANCE = new ActivityStartTracker();

    private String lastStartedActivity;
    private long lastStartTime;

    private ActivityStartTracker() {
    }

    public static ActivityStartTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onActivityStart(Activity activity) {
        lastStartedActivity = activity.getClass().getName();
        lastStartTime = SystemClock.elapsedRealtime();
    }
}
