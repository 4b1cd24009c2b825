/*
 * Android countdown that drives a timed notification. On each tick it either stops, if the holder
 * reports the notification cancelled, or redraws it with the remaining time. On finish it removes
 * the notification using the same tag and id pair as ExpiryCountdownTask.
 */
package com.flipkart.pushnotification.services;

import android.app.NotificationManager;
import android.content.Context;
import android.os.CountDownTimer;

import com.flipkart.pushnotification.PushNotificationHolder;

class ExpiryCountdownTimer extends CountDownTimer {
    final ExpiryCountdownTask owner;
    /**
     * Total duration at start, sent with every tick alongside the remaining millis.
     */
    final long initialMillis;

    ExpiryCountdownTimer(ExpiryCountdownTask owner, long millisInFuture, long countDownInterval, long initialMillis) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.initialMillis = initialMillis;
    }

    @Override
    public void onFinish() {
        NotificationManager notificationManager =
            (NotificationManager) owner.service.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(owner.wrapper.getNotificationId(), owner.wrapper.getNotificationId().hashCode());

    }

    @Override
    public void onTick(long l) {
        if (PushNotificationHolder.instance.isTimerPNCancelled(owner.wrapper.getNotificationId())) {
            // CountDownTimer.cancel stops further ticks and also skips onFinish.
            this.cancel();
        } else {
            PushNotificationHolder.instance.updateTimerNotification(owner.wrapper, owner.rank, l, initialMillis);
        }
    }
}
