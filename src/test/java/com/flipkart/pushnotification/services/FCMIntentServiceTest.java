/*
 * Sends a push whose timeToshowPN is 600 seconds ahead. It checks that nothing is shown yet and
 * that an alarm is set for exactly that moment. The alarm's saved intent is then passed to
 * FCMIntentService.onHandleWork, which shows the push, so the tray count goes from 0 to 1.
 */
package com.flipkart.pushnotification.services;

import static org.junit.Assert.assertEquals;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.flipkart.pushnotification.PushNotificationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.Map;

/** A push to be shown later sets an alarm at its time; the alarm's intent, handled by the intent service, shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class FCMIntentServiceTest {

    @Test
    public void scheduledPushIsShownWhenItsAlarmFires() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
        // showAt is in seconds since the epoch, while alarms hold milliseconds, hence the multiply
        // by 1000 in the check below.
        long showAt = System.currentTimeMillis() / 1000L + 600;
        Map<String, String> data = new HashMap<>();
        data.put("id", "pn-1");
        data.put("channelId", "offers");
        data.put("type", "9");
        data.put("title", "Sale today");
        data.put("timeToshowPN", String.valueOf(showAt));
        PushNotificationHolder.instance.onReceiveFCMMessage(data);
        // Runs any queued main-looper work before counting. A count of 0 shows the push was held
        // back for later.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Shadows.shadowOf(manager).size());

        // Takes the earliest pending alarm. Only the alarm for this push is expected.
        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(showAt * 1000L, alarm.getTriggerAtMs());
        // The intent wrapped in the alarm's PendingIntent is the intent the alarm would deliver
        // when it fires.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        // onHandleWork is called directly on a created service, so the intent is handled on the
        // test thread with no job queue involved.
        Robolectric.buildService(FCMIntentService.class).create().get().onHandleWork(fired);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Shadows.shadowOf(manager).size());
    }
}
