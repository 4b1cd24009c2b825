/*
 * Marks the session logged in through FlipkartApplication's session manager, calls
 * LoginModule.doLogin and checks the collecting promise's answers. The finally block writes the
 * flag back to false, so the login does not outlast this test.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.shopsy.init.FlipkartApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A React page asks LoginModule to log the user in; the JS side always hears back. */
@RunWith(RobolectricTestRunner.class)
public class LoginModuleTest {

    @Test
    public void aUserAlreadyLoggedInIsToldSoAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        FlipkartApplication.getSessionManager().edit().saveIsLoggedIn(true).commit();
        try {
            RecentlyViewedModuleTest.Answer answer = new RecentlyViewedModuleTest.Answer();
            new LoginModule(react, activity).doLogin("page", answer);
            // List.of compares the whole list, so anything beyond the single text 'already logged
            // in', such as a second answer, fails the check.
            assertEquals(List.of("already logged in"), answer.values);
        } finally {
            FlipkartApplication.getSessionManager().edit().saveIsLoggedIn(false).commit();
        }
    }
}
