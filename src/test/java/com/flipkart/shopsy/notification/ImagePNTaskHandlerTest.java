/*
 * Posts a push through PushNotificationHolder so its id is recorded as shown, then clears every
 * notification and saves the same push's data packet into AppPreferences. ImagePNTaskHandler is
 * then run with empty input data and is expected to show that packet again. The packet is
 * serialized with the holder's own serializer, from the wrapper NotificationUtils builds out of
 * the same map, so the handler reads back the same data the receive path got.
 */
package com.flipkart.shopsy.notification;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;

import app.notification3.NotificationUtils;

import com.flipkart.pushnotification.PushNotificationHolder;
import com.flipkart.shopsy.config.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The backup task shows the stored push again, although its id was recorded as shown. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class ImagePNTaskHandlerTest {

    @Test
    public void taskShowsTheBackedUpPushAgain() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("offers", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
        Map<String, String> data = new HashMap<>();
        data.put("id", "pn-1");
        data.put("channelId", "offers");
        data.put("type", "9");
        data.put("title", "Sale today");
        PushNotificationHolder.instance.onReceiveFCMMessage(data);
        // Idling runs what the holder queued, so the push is posted and its id recorded before the
        // cancel.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // cancelAll empties the manager, so the count of 1 at the end can only come from the task.
        manager.cancelAll();
        // The packet is committed before runTask, so it is stored when the task reads it.
        AppPreferences.instance().edit().saveNotificationDataPacket(PushNotificationHolder.getSerializer()
                .serializeNotificationDataPacket(NotificationUtils.getNotificationDataPacketWrapper(data).getNotificationData())).commit();

        // The task is given Data.EMPTY, so the push it shows can only come from the stored
        // preference.
        assertEquals(TaskRunResult.RESULT_SUCCESS, new ImagePNTaskHandler().runTask(app, Data.EMPTY));
        // The task's posting is run on the main looper before counting.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Shadows.shadowOf(manager).size());
    }
}
