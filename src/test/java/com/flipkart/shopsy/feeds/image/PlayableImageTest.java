/*
 * Plays a PlayableImage inside a plain activity and drives its timer by advancing the main
 * looper's clock. Each progress callback is recorded as a {total, current} pair. The test checks
 * that play does nothing before the image is loaded and that pause freezes the progress time. It
 * then checks that a later play ends with total and current both at the set duration.
 */
package com.flipkart.shopsy.feeds.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A story's image page as a timed player: its progress runs to the page's duration and stops there. */
@RunWith(RobolectricTestRunner.class)
public class PlayableImageTest {

    @Test
    public void progressRunsToTheDurationNeverPastItAndAPauseHoldsIt() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        PlayableImage page = new PlayableImage(screen.get());
        screen.get().setContentView(page);
        screen.windowFocusChanged(true);
        List<long[]> progress = new ArrayList<>();
        page.setPlayProgressListener((total, current) -> progress.add(new long[]{total, current}));
        // A 100 ms tick against a 1050 ms duration: 1050 is not a multiple of 100, so the final
        // tick must stop at 1050 rather than run on to 1100.
        page.setProgressDelayInMs(100);
        page.setPlayedProgress(1050);

        page.play();
        assertEquals("nothing plays before the image has loaded", 0, progress.size());
        page.setLoadedImage(true);
        page.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.pause();
        long paused = page.getPlayProgressTime();
        // A further 500 ms while paused must leave the progress time where pause left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(paused, page.getPlayProgressTime());
        assertFalse(page.isPlaying());

        page.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        long[] last = progress.get(progress.size() - 1);
        assertEquals(1050, last[0]);
        assertEquals(1050, last[1]);
        assertEquals(4, page.getPlayerState());
        assertEquals(1050, page.getPlayProgressTime());
    }
}
