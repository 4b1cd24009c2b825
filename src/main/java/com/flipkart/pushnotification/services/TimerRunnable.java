/*
 * Starts the countdown for a timer notification once its posted delay elapses. It works out how
 * much time is left until the end time and starts a CountdownTimer that redraws the notification
 * every tick. The timer reads this runnable's service, packet and index.
 */
package com.flipkart.pushnotification.services;

import android.app.NotificationManager;
import android.content.Context;

import app.notification2.NotificationWrapper;

class TimerRunnable implements Runnable {
    final FCMIntentService service;
    final long endTime;
    final NotificationWrapper notificationDataPacket;
    final long tickMillis;
    final int notificationIndex;


    TimerRunnable(FCMIntentService service, long endTime, NotificationWrapper packet, long interval, int notificationIndex) {
        this.service = service;
        this.endTime = endTime;
        this.notificationDataPacket = packet;
        this.tickMillis = interval;
        this.notificationIndex = notificationIndex;
    }

    @Override
    public void run() {
        // Remaining time is computed when run executes, not when posted; e.g. an end 60000 ms away
        // gives 60000, about six 10000 ms ticks.
        long totalMillis = endTime - System.currentTimeMillis();
        // Already past the end: the notification is cancelled at once using the id tag and its
        // hashCode.
        if(totalMillis <= 0){
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationDataPacket.getNotificationId(),notificationDataPacket.getNotificationId().hashCode());
        }

        CountdownTimer timer = new CountdownTimer(this, totalMillis, tickMillis, totalMillis);
        timer.start();
    }
}
