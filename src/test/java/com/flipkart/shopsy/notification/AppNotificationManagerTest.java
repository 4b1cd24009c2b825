/*
 * Follows a push from arrival to tap. StartApp.run starts the app against a StandInServer, a data
 * map goes to PushNotificationHolder as an FCM message, and the posted notification pn-1 is read
 * back from the shadow NotificationManager. Its content intent launches
 * HomeFragmentHolderActivity, and the test polls the fragments until a MultiWidgetRecyclerFragment
 * holds the action's URL, then checks that no notification is left. The server is stopped in
 * finally, so a failing assertion does not leave it running.
 */
package com.flipkart.shopsy.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;
import start.StartApp;

/**
 * A tap on a push notification opens the page its action names and takes the notification away.
 * Its own sandbox (another instrumentation set): the app started by the other start tests keeps
 * its pages' receivers in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.pushnotification.receivers"})
public class AppNotificationManagerTest {

    @Test
    public void clickOpensTheActionsPage() throws Exception {
        // Port 0 lets the server pick a free port; baseUrl then reports the one it got.
        StandInServer server = StandInServer.start(0);
        try {
            // the app is running (start command's runner), then a push arrives
            StartApp.run(server.baseUrl(), null);
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created before the message arrives because channelId in the data
            // names it.
            manager.createNotificationChannel(new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
            Map<String, String> data = new HashMap<>();
            data.put("id", "pn-1");
            data.put("channelId", "offers");
            data.put("type", "9");
            data.put("title", "Sale today");
            // doDismissOnClick true is what the final size of 0 checks, and the action JSON gives
            // the page type and URL the click must open.
            data.put("doDismissOnClick", "true");
            data.put("action", "{\"type\":\"NAVIGATION\",\"screenType\":\"multiWidgetPage\",\"url\":\"/search?q=shirt\",\"params\":{}}");
            PushNotificationHolder.instance.onReceiveFCMMessage(data);
            // Work queued on the main looper is run before the notification is looked up.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The lookup uses the push id as the tag and its hashCode as the numeric id.
            Notification shown = Shadows.shadowOf(manager).getNotification("pn-1", "pn-1".hashCode());

            // getSavedIntent gives the Intent held inside the PendingIntent, and launching it
            // plays the part of the user's tap.
            Intent click = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
            HomeFragmentHolderActivity home = Robolectric.buildActivity(HomeFragmentHolderActivity.class, click).setup().get();
            boolean opened = false;
            // Up to 100 rounds of idling plus 50 ms of sleep, about five seconds, ending as soon
            // as the page is found; the sleep gives work off the main thread time to post back.
            for (int i = 0; i < 100 && !opened; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                    opened |= page instanceof MultiWidgetRecyclerFragment && "/search?q=shirt".equals(((MultiWidgetRecyclerFragment) page).getPageUrl());
                }
            }
            assertTrue(opened);
            // A size of 0 means the tap removed the notification.
            assertEquals(0, Shadows.shadowOf(manager).size());
        } finally {
            server.stop();
        }
    }
}
