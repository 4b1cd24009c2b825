package com.flipkart.shopsy.inappreview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app review request: with no store to review in (the Play Core stand-in), the caller hears of the failure only. */
@RunWith(RobolectricTestRunner.class)
public class InAppReviewManagerTest {

    @Test
    public void aReviewThatCannotStartReportsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        new InAppReviewManager(activity.getApplicationContext()).triggerInAppReview(activity,
                () -> { outcomes.add("success"); return kotlin.Unit.INSTANCE; },
                () -> { outcomes.add("failure"); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), outcomes);
    }
}
