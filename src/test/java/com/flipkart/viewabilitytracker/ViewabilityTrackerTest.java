/*
 * Tests viewability tracking inside a Robolectric activity, using the tracker the application's
 * tracker manager gives for it, and how ActivityViewabilityManager keeps one tracker per activity.
 * The tracked view finds its listener through a Recorder set as the view's tag under
 * R.id.base_widget, and the Recorder writes each callback it gets into calls.
 */
package com.flipkart.viewabilitytracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.viewabilitytracker.views.FrameLayoutViewTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Viewability of a tracked view in an activity, through the tracker and default listener the Application gives it. */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {
    /**
     * A copy-on-write list can take appends from any thread while the test thread polls its size.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void aViewShownThenHiddenReportsItsViewToTheListenerInItsTag() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewabilityTracker tracker = FlipkartApplication.getTrackerManager().getViewTracker(activity);
        tracker.setMinViewPercentage(50);
        FrameLayoutViewTracker view = new FrameLayoutViewTracker(activity);
        // The tracker reaches the listener through this tag key, so Recorder gets the callbacks
        // for this view.
        view.setTag(R.id.base_widget, new Recorder());
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100f, view.getVisiblePercentage(), 0f);
        // Lets some wall-clock time pass between showing and hiding the view.
        Thread.sleep(20);
        view.setVisibility(View.GONE);
        // Idles the main looper every 20 ms for at most 3 seconds, stopping early once two
        // callbacks are in, because the end event can arrive after the view is hidden.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && calls.size() < 2; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A 200 by 100 view shown whole reports a max visible percentage of 100.0 when it ends.
        assertEquals(List.of("viewStarted", "viewAbilityEnded 100.0"), calls);
    }

    @Test
    public void theActivityKeepsOneTrackerUntilItIsDestroyed() {
        ActivityViewabilityManager manager = new ActivityViewabilityManager();
        // Built but not set up: registering needs only the activity object, not a started
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ViewabilityTracker tracker = manager.registerActivityForViewTracking(activity);
        assertSame(tracker, manager.registerActivityForViewTracking(activity));
        manager.onActivityDestroyed(activity);
        assertEquals(null, manager.getViewTracker(activity));
    }

    private class Recorder implements ViewabilityListener {
        @Override public void viewAbilityStarted(View view) { calls.add("viewAbilityStarted"); }
        @Override public void viewAbilityEnded(View view, ViewabilityEvent event) { calls.add("viewAbilityEnded " + event.maxVisiblePercentage); }
        @Override public void viewStarted(View view) { calls.add("viewStarted"); }
        @Override public void viewEnded(View view) { calls.add("viewEnded"); }
    }
}
