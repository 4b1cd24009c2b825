/*
 * Feeds push data maps straight to PushNotificationHolder.instance, runs the main looper until it
 * is idle, and counts the notifications the NotificationManager holds. setUp creates the offers
 * channel before each test. receive builds a default message of type 9 on that channel and lets
 * extra key and value pairs override any field. The tests cover repeated ids, unknown channels,
 * expiry, other types, empty ids, scheduled pushes, the tray counter kept in PNPreferences, and
 * how a type number picks the packet type.
 */
package com.flipkart.pushnotification;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.notification3.NotificationUtils;

import com.flipkart.pushnotification.receivers.NotificationDeleteIntentReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** Which push messages the push manager puts in the tray. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class PNViewTest {

    // The shadow of this service reports how many notifications are currently posted.
    private NotificationManager manager;

    @Before
    public void setUp() {
        manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The default message names this channel id. A push naming any other channel is not shown,
        // as one test checks.
        manager.createNotificationChannel(new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
    }

    // Overrides are alternating keys and values. An odd count reads past the end of the array and
    // throws. Returns the number of notifications posted once the message has been handled.
    private int receive(String id, String... keyValues) {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        data.put("channelId", "offers");
        data.put("type", "9");
        data.put("title", "Sale today");
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        PushNotificationHolder.instance.onReceiveFCMMessage(data);
        // Runs anything queued on the main looper, so the count includes work handed off there.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(manager).size();
    }

    @Test
    public void sameIdIsShownOnce() {
        // Receiving pn-1 a second time leaves the count at 1. A new id, pn-2, raises it to 2.
        assertEquals(1, receive("pn-1"));
        assertEquals(1, receive("pn-1"));
        assertEquals(2, receive("pn-2"));
    }

    @Test
    public void unknownChannelExpiredAndSilentPushesAreNotShown() {
        assertEquals(0, receive("pn-1", "channelId", "no-such-channel"));
        // Expiry is in seconds. Now minus 60 is a minute in the past, so the push is dropped. The
        // last case uses now plus 3600, an hour ahead, and that push is shown.
        assertEquals(0, receive("pn-2", "expiry", String.valueOf(System.currentTimeMillis() / 1000L - 60)));
        // Type 4 shows nothing, while the default type 9 does. A message with an empty id is
        // dropped too.
        assertEquals(0, receive("pn-3", "type", "4"));
        assertEquals(0, receive("", "title", "no id"));
        assertEquals(1, receive("pn-4", "expiry", String.valueOf(System.currentTimeMillis() / 1000L + 3600)));
    }

    @Test
    public void scheduledPushIsShownOnceUnderItsAlarmId() {
        assertEquals(1, receive("pn-1", "isScheduledPN", "true"));
        manager.cancelAll();
        // After the tray is cleared, the same scheduled pn-1 arrives again and shows nothing, so a
        // scheduled push is shown at most once for its id.
        assertEquals(0, receive("pn-1", "isScheduledPN", "true"));
    }

    @Test
    public void trayCountFollowsShownAndSwipedPushes() {
        receive("pn-1");
        PNPreferences preferences = PushNotificationHolder.instance.getPreferenceManager();
        assertEquals(1, preferences.getNumPushNotificationInSysTray());
        // The notification posted for pn-1 is found by tag pn-1 and number pn-1.hashCode. The
        // intent saved in its delete PendingIntent is what a swipe would deliver.
        Intent swiped = Shadows.shadowOf(Shadows.shadowOf(manager).getNotification("pn-1", "pn-1".hashCode()).deleteIntent).getSavedIntent();
        new NotificationDeleteIntentReceiver().onReceive(RuntimeEnvironment.getApplication(), swiped);
        assertEquals(0, preferences.getNumPushNotificationInSysTray());
        // A second delete for the same push leaves the counter at 0 instead of taking it below
        // zero.
        new NotificationDeleteIntentReceiver().onReceive(RuntimeEnvironment.getApplication(), swiped);
        assertEquals(0, preferences.getNumPushNotificationInSysTray());
    }

    @Test
    public void packetTypeIsPickedByPosition() {
        // The type number picks the packet type: 9 gives PULLDOWN_NOTIFICATION and 10 gives NONE.
        assertEquals("PULLDOWN_NOTIFICATION", NotificationUtils.getNotificationDataPacketWrapper(Map.of("id", "a", "type", "9")).getType().name());
        assertEquals("NONE", NotificationUtils.getNotificationDataPacketWrapper(Map.of("id", "a", "type", "10")).getType().name());
    }
}
