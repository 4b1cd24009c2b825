/*
 * Drives a timer notification: on each tick it stops if the holder reports the notification
 * cancelled, else redraws it with the remaining and total milliseconds. When time runs out it
 * removes the notification from the status bar.
 */
package com.flipkart.pushnotification.services;

import android.app.NotificationManager;
import android.content.Context;
import android.os.CountDownTimer;

import com.flipkart.pushnotification.PushNotificationHolder;

class CountdownTimer extends CountDownTimer {
    final TimerRunnable timerRunnable;
    final long totalMillis;

    CountdownTimer(TimerRunnable timerRunnable, long endTime, long interval, long totalTime) {
        // The first argument is the remaining duration, not an absolute time, since TimerRunnable
        // passes endTime minus now.
        super(endTime, interval);
        this.timerRunnable = timerRunnable;
        this.totalMillis = totalTime;
    }

    @Override
    public void onTick(long l) {
        if (PushNotificationHolder.instance.isTimerPNCancelled(timerRunnable.notificationDataPacket.getNotificationId())) {
            cancel();
        } else {
            PushNotificationHolder.instance.updateTimerNotification(timerRunnable.notificationDataPacket, timerRunnable.notificationIndex, l, totalMillis);
        }
    }

    @Override
    public void onFinish() {
        NotificationManager notificationManager = (NotificationManager) timerRunnable.service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels with the notification id as tag and its hashCode as numeric id, the same pair
        // FCMIntentService and TimerRunnable use.
        notificationManager.cancel(timerRunnable.notificationDataPacket.getNotificationId(),timerRunnable.notificationDataPacket.getNotificationId().hashCode());
    }
}
