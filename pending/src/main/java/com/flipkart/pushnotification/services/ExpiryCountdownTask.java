/*
 * Works out how long remains until the expiry timestamp and hands that duration to an
 * ExpiryCountdownTimer, which updates the notification's countdown and removes it at the end. The
 * timer reads the task's fields as its shared state.
 */
package com.flipkart.pushnotification.services;

import android.app.NotificationManager;
import android.content.Context;

import app.notification2.NotificationWrapper;

class ExpiryCountdownTask implements Runnable {
    final FCMIntentService service;
    final long expiryTime;
    final NotificationWrapper wrapper;
    final long tickInterval;
    final int rank;

    ExpiryCountdownTask(FCMIntentService service, long expiryTime, NotificationWrapper wrapper, long tickInterval, int rank) {
        this.service = service;
        this.expiryTime = expiryTime;
        this.wrapper = wrapper;
        this.tickInterval = tickInterval;
        this.rank = rank;
    }

    @Override
    public void run() {
        long remainingTimeToExpire = (expiryTime - System.currentTimeMillis());
        // The expiry time has already passed, so the notification is removed at once, using its id
        // string as the tag and that string's hash as the numeric id.
        if(remainingTimeToExpire <= 0){
            NotificationManager notificationManager =
                (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(wrapper.getNotificationId(), wrapper.getNotificationId().hashCode());
        }
        new ExpiryCountdownTimer(this, remainingTimeToExpire, tickInterval, remainingTimeToExpire).start();
    }
}
