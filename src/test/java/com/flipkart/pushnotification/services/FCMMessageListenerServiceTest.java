/*
 * Builds a data-only RemoteMessage, passes it to a created FCMMessageListenerService as Firebase
 * would, and checks the notification that gets posted. The title and message keys become the
 * notification's title and text, and channelId selects the channel, which is created beforehand.
 */
package com.flipkart.pushnotification.services;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** A push message as Firebase delivers it to the app's messaging service ends as a notification in the tray. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class FCMMessageListenerServiceTest {

    @Test
    public void pushIsShownAsNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist first, because a push naming an unknown channel is not shown.
        manager.createNotificationChannel(new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
        Map<String, String> data = new HashMap<>();
        data.put("id", "pn-1");
        data.put("messageId", "m-1");
        data.put("channelId", "offers");
        data.put("type", "9");
        data.put("title", "Sale today");
        data.put("message", "Shirts at half price");
        Robolectric.buildService(FCMMessageListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
        // Runs any work queued on the main looper before the notification is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The lookup uses the push id, pn-1, as the tag and its hashCode as the number. messageId
        // is not part of this key.
        Notification shown = Shadows.shadowOf(manager).getNotification("pn-1", "pn-1".hashCode());
        assertEquals("Sale today", shown.extras.getString(Notification.EXTRA_TITLE));
        // The text is read as a CharSequence because it may carry styling. toString compares only
        // the characters.
        assertEquals("Shirts at half price", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("offers", shown.getChannelId());
    }
}
